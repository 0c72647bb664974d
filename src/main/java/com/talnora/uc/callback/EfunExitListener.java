package com.talnora.uc.callback;

/**
 * 退出方法的回调接口
 */
public interface EfunExitListener {
	/**
	 * 退出游戏的方法
	 */
	public void exit();
	/**
	 * 继续游戏的方法
	 */
	public void continueGame();
}
