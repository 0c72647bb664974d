/*
 * Single-method callback; implementers receive goBackGame with no arguments or result.
 */
package com.talnora.uc.callback;

/**
 * 返回游戏的事件
 */
public interface EfunEnterOpenCenterListener {
	public void goBackGame();
}
