package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A button drawn from images: the caller sets the background, a content image (the label) and,
 * for type 2, a right-hand icon. Names, sizes and the rule take effect on invalidateView().
 */
public class BaseButtonView extends RelativeLayout {

    private ImageView mContentIV;
    private ImageView mRightIV;
    private int btnType;
    private String contentName;
    private int[] contentSize;
    private String rightName;
    private int[] rightSize;
    private int contentMarginLeft;
    /**
     * With no setRule call, the content is centred both ways.
     */
    private int rule = CENTER_IN_PARENT;

    public BaseButtonView(Context context) {
        super(context);
        mContentIV = new ImageView(context);
        mContentIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mContentIV);
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentSize(int[] contentSize) {
        this.contentSize = contentSize;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightSize(int[] rightSize) {
        this.rightSize = rightSize;
    }

    /**
     * Places the content this far from the left edge instead of centring it horizontally.
     */
    public void setContentMarginLeft(int contentMarginLeft) {
        this.contentMarginLeft = contentMarginLeft;
    }

    /**
     * A RelativeLayout rule for the content, e.g. CENTER_VERTICAL or CENTER_IN_PARENT.
     */
    public void setRule(int rule) {
        this.rule = rule;
    }

    public void invalidateView() {
        // Without setContentSize the content wraps its image.
        LayoutParams lp = contentSize != null ? new LayoutParams(contentSize[0], contentSize[1])
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        // Vertical centring always applies, whatever rule was set.
        lp.addRule(CENTER_VERTICAL);
        // The margin only replaces CENTER_HORIZONTAL; a rule that already centres horizontally,
        // such as CENTER_IN_PARENT, still applies.
        if (contentMarginLeft > 0) {
            lp.leftMargin = contentMarginLeft;
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        mContentIV.setLayoutParams(lp);
        // An empty name keeps whatever image the content already shows.
        if (!TextUtils.isEmpty(contentName)) {
            mContentIV.setImageResource(EfunResourceUtil.findDrawableIdByName(getContext(), contentName));
        }
        // Type 2 adds the right-hand icon, a rightSize box at the right edge.
        if (btnType == 2 && !TextUtils.isEmpty(rightName)) {
            // Created once, so later calls reuse the icon rather than adding another view.
            if (mRightIV == null) {
                mRightIV = new ImageView(getContext());
                mRightIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addView(mRightIV);
            }
            LayoutParams rp = rightSize != null ? new LayoutParams(rightSize[0], rightSize[1])
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rp.addRule(ALIGN_PARENT_RIGHT);
            rp.addRule(CENTER_VERTICAL);
            // Half the icon width from the edge: 54 px gives 27; wrapped icons get none.
            rp.rightMargin = rp.width > 0 ? rp.width / 2 : 0;
            mRightIV.setLayoutParams(rp);
            mRightIV.setImageResource(EfunResourceUtil.findDrawableIdByName(getContext(), rightName));
        }
    }

    public ImageView getContentIV() {
        return mContentIV;
    }
}
