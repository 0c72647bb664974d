// Stand-in for the UC game SDK's login UI choice.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
