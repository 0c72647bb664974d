/*
 * Builds a title bar in its constructor: a centred title image, then a left and a right
 * BaseButtonView made by createButton. Every size, name and visibility comes from the abstract
 * methods, which are called during this super constructor, so subclasses must answer them without
 * their own instance fields. A button is hidden with GONE rather than left unbuilt.
 */
package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Title bar: back button on the left, title image in the centre, set (or close) button on the
 * right. Both buttons always exist; hasBackButton/hasSetButton decide whether they show.
 */
public abstract class BaseTitleView extends RelativeLayout {

    BaseButtonView backIV;
    BaseButtonView registerIv;
    private ImageView titleIV;

    public BaseTitleView(Context context) {
        super(context);
        titleIV = new ImageView(context);
        titleIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int[] size = getTitleSize();
        // getTitleSize, getBackSize and getSetSize must each return at least two entries, width
        // then height.
        LayoutParams lp = new LayoutParams(size[0], size[1]);
        lp.addRule(CENTER_IN_PARENT);
        if (!TextUtils.isEmpty(titleName())) {
            int id = EfunResourceUtil.findDrawableIdByName(context, titleName());
            // A background resource is stretched to the size; otherwise the image keeps its ratio.
            if (isBgResource()) {
                titleIV.setBackgroundResource(id);
            } else {
                titleIV.setImageResource(id);
            }
        }
        // The title is added first, so buttons that overlap it draw on top.
        addView(titleIV, lp);

        backIV = createButton(context, getBtnLeftBg(), getBtnLeftTxt(), getBackSize(), ALIGN_PARENT_LEFT);
        // GONE takes the button out of the layout entirely, so it neither shows nor takes space.
        backIV.setVisibility(hasBackButton() ? VISIBLE : GONE);
        registerIv = createButton(context, getBtnRightBg(), getBtnRightTxt(), getSetSize(), ALIGN_PARENT_RIGHT);
        registerIv.setVisibility(hasSetButton() ? VISIBLE : GONE);
    }

    private BaseButtonView createButton(Context context, String bg, String txt, int[] size, int align) {
        BaseButtonView button = new BaseButtonView(context);
        if (!TextUtils.isEmpty(bg)) {
            button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, bg));
        }
        LayoutParams lp = new LayoutParams(size[0], size[1]);
        lp.addRule(align);
        lp.addRule(CENTER_VERTICAL);
        // Margins are a third of the button height, so a 46 px button sits 15 px from the edge.
        lp.leftMargin = lp.rightMargin = size[1] / 3;
        addView(button, lp);
        if (!TextUtils.isEmpty(txt)) {
            // The text image fills most of the button.
            button.setContentName(txt);
            // Integer thirds: a 46 x 46 button gets a 30 x 30 text image.
            button.setContentSize(new int[]{size[0] * 2 / 3, size[1] * 2 / 3});
        }
        // Always called, so the content image gets its centred layout even when no text image is
        // set.
        button.invalidateView();
        return button;
    }

    public abstract String titleName();

    public abstract int[] getTitleSize();

    public abstract int[] getBackSize();

    public abstract int[] getSetSize();

    public abstract boolean hasSetButton();

    public abstract boolean hasBackButton();

    public abstract String getBtnLeftBg();

    public abstract String getBtnRightBg();

    public abstract String getBtnLeftTxt();

    public abstract String getBtnRightTxt();

    public abstract boolean isBgResource();
}
