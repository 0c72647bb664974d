// Stand-in for the UC game SDK's game-account login hook (only used as a type).
package cn.uc.gamesdk;

public interface IGameUserLogin {
}
