/*
 * Builds a vertical screen frame: a background, an optional title bar supplied by the subclass,
 * then mContainerLayout, an empty vertical layout centered horizontally for subclasses to fill.
 * All sizes come from the inherited mHeight, isPortrait and index.
 */
package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.talnora.cn.ui.constant.Constant;
import com.talnora.core.tools.EfunResourceUtil;

public abstract class BaseFrameLayout extends BaseLinearLayout {

    protected LinearLayout.LayoutParams params = null;
    protected LinearLayout mContainerLayout;
    private BaseTitleView mTitleView;

    public BaseFrameLayout(Context context) {
        super(context);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, so getBackgroundResource and getTitleView are called before any
     * subclass field initializers, and their implementations cannot rely on those fields.
     */
    private void init() {
        // A resource id of 0 means none, so the shared background color is used instead.
        if (this.getBackgroundResource() != 0) {
            this.setBackgroundResource(this.getBackgroundResource());
        } else {
            this.setBackgroundColor(color(Constant.ViewColor.COLORS_BACKGROUND));
        }
        setOrientation(VERTICAL);
        int height;
        int marginTop;
        int width;
        int rowHeight;
        mContainerLayout = new LinearLayout(mContext);
        mContainerLayout.setOrientation(VERTICAL);


        //标题布局
        if(isPortrait){
            height = (int) (mHeight * Constant.ViewSize.TITLE_HEIGHT[index]);
            rowHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        }else{
            // In landscape, with mHeight 1000, height and rowHeight are both (int)(1000 / 9.5238f)
            // = 105 and marginTop is (int)(1000 * 0.01232876) = 12.
            height = (int) (mHeight / 9.5238f);
            rowHeight = (int)(mHeight  / 9.5238f);
        }
        marginTop = (int) (mHeight * 0.01232876);

            params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, marginTop, 0, 0);

        mTitleView = getTitleView();
        // With a null title view, mContainerLayout becomes the first child and getBackIV and
        // getRegisterIV return null.
        if (mTitleView != null) {
            addView(mTitleView, params);
        }

        //输入框布局
        if(isPortrait){
            width = (int) (rowHeight * Constant.ViewSize.INPUT_ITEM_WIDTH[index]);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }else{
            // Continuing the example, the landscape container is (int)(105 * 8.7564) = 919 pixels
            // wide, while in portrait it fills the parent.
            width = (int)(rowHeight * 8.7564);
            params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;

        this.addView(mContainerLayout, params);
    }

    public abstract int getBackgroundResource();

    public abstract BaseTitleView getTitleView();


    public int getLoginViewBg() {
        return EfunResourceUtil.findDrawableIdByName(mContext, "efun_login_bg");
    }
    public BaseButtonView getBackIV() {
        if (mTitleView != null) {
            return mTitleView.backIV;
        }
        return null;
    }
    public BaseButtonView getRegisterIV() {
        if (mTitleView != null) {
            return mTitleView.registerIv;
        }
        return null;
    }

}
