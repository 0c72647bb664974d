package com.talnora.cn.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty container for fragments; its view id is the number it is given.
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int id) {
		super(context);
		// The id set here is what getLayoutId returns.
		setId(id);
	}

	public int getLayoutId() {
		return getId();
	}
}
