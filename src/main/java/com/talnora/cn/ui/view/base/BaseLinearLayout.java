package com.talnora.cn.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunScreenUtil;

/**
 * Base of the login and pay screens: fills the screen metrics before any subclass constructor
 * body runs. The context must be an Activity.
 */
public class BaseLinearLayout extends LinearLayout {

    protected Context mContext;
    protected boolean isPortrait;
    protected boolean isPhone;
    protected int mWidth;
    protected int mHeight;
    // Column of the Constant.ViewSize tables: 0 for phones, 1 for tablets.
    protected int index;
    protected int marginSize;

    public BaseLinearLayout(Context context) {
        super(context);
        initScreenParams(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenParams(context);
    }

    private void initScreenParams(Context context) {
        mContext = context;
        // A context that is not an Activity fails here with a ClassCastException.
        EfunScreenUtil mScreen = EfunScreenUtil.getInStance((Activity) context);
        isPortrait = mScreen.isPortrait((Activity) context);
        mWidth = mScreen.getPxWidth();
        mHeight = mScreen.getPxHeight();
        isPhone = mScreen.isPhone(context);
        // Every Constant.ViewSize lookup depends on this; only 0 or 1 are valid.
        index = isPhone ? 0 : 1;
        // A fiftieth of the shorter side: 1000 px gives 20.
        marginSize = Math.min(mWidth, mHeight) / 50;
    }

    /**
     * Parses a colour such as "#RRGGBB".
     */
    public int color(String color) {
        // An unknown colour format throws IllegalArgumentException.
        return Color.parseColor(color);
    }
}
