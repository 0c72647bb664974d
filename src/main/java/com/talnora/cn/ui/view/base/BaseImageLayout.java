/*
 * Lays out one horizontal row of ImageViews, one for each drawable name from getImageResNames,
 * looked up by name and scaled with FIT_CENTER. The views are stored in the same order as the
 * names for getImageViews, and an empty name array gives an empty row.
 */
package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

public abstract class BaseImageLayout extends BaseLinearLayout {

    private ImageView[] mImageViews;

    public BaseImageLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The constructors call this, so the abstract getters run before subclass fields are
     * initialized.
     */
    private void init(Context context) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        this.setOrientation(HORIZONTAL);
        this.setGravity(getGravity());
        this.setLayoutParams(layoutParams);

        //添加子布局
        int count = getImageResNames().length;

        mImageViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A non-null getMarginLeft array needs at least one entry per image name, or indexing
            // it throws ArrayIndexOutOfBoundsException.
            if(getMarginLeft() != null){
                params.leftMargin = getMarginLeft()[i];
            }
            // getItemSize is read as {width, height} and applied to every image; without it each
            // image gets weight 1, so leftover row width is split equally.
            if(getItemSize() != null){
                params.width = getItemSize()[0];
                params.height = getItemSize()[1];
            }else{
                params.weight = 1;
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(EfunResourceUtil.findDrawableIdByName(context,getImageResNames()[i]));

            imageView.setLayoutParams(params);
            this.addView(imageView);
            mImageViews[i] = imageView;
        }
    }

    public abstract String[] getImageResNames();

    @Override
    public abstract int getGravity();

    public ImageView[] getImageViews() {
        return mImageViews;
    }

    public abstract int[] getMarginLeft();

    public abstract int[] getItemSize();
}
