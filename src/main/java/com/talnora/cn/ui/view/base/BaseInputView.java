/*
 * A block of text fields whose row count, titles, hints, masking, keyboard actions and limits all
 * come from abstract methods. The constructor calls those methods once and builds one horizontal
 * row per field, each row being a title image plus an EditText. onMeasure then sizes the title
 * images and the text from the measured block. One shared watcher reports through
 * hasContent/hasNoContent whether any field holds text.
 */
package com.talnora.cn.ui.view.base;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A block of inputNums() rows, each a title image and an EditText, on one background image. The
 * per-field arrays line up with the rows; a null format or max-length array sets nothing.
 * hasContent()/hasNoContent() follow the text as it changes, never during construction.
 */
public abstract class BaseInputView extends LinearLayout {

    private EditText[] mEditTexts;
    private ImageView[] mTitles;

    public BaseInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The abstract methods run inside this super constructor, before any subclass field
        // initialiser, so an implementation must not rely on its own instance fields.
        setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, inputBackground()));
        int count = inputNums();
        String[] titles = setInputTitle();
        String[] hints = setInputHints();
        boolean[] passwords = passwordTypes();
        int[] imeOptions = setInputImeOptions();
        String[] formats = setInputFormat();
        // Titles, hints, password types and ime options need at least count entries each, or the
        // loop throws ArrayIndexOutOfBoundsException.
        int[] maxLengths = setMaxLenght();
        mEditTexts = new EditText[count];
        mTitles = new ImageView[count];
        // One watcher serves every field and rechecks all of them on each edit, so hasNoContent
        // fires only when the last non-empty field is cleared.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (isInput()) {
                    hasContent();
                } else {
                    hasNoContent();
                }
            }
        };
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView title = new ImageView(context);
            title.setScaleType(ImageView.ScaleType.FIT_CENTER);
            title.setImageResource(EfunResourceUtil.findDrawableIdByName(context, titles[i]));
            // A 0 x 0 placeholder, because onMeasure sets the real title size once the block's
            // width is known.
            row.addView(title, new LayoutParams(0, 0));
            EditText edit = new EditText(context);
            // No own background, so the block's single background image shows behind every field.
            edit.setBackgroundDrawable(null);
            edit.setPadding(0, 0, 0, 0);
            edit.setSingleLine(true);
            edit.setHint(EfunResourceUtil.findStringIdByName(context, hints[i]));
            edit.setInputType(passwords[i] ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT);
            edit.setImeOptions(imeOptions[i]);
            if (formats != null && formats[i] != null) {
                // A format lists the characters the field accepts.
                edit.setKeyListener(DigitsKeyListener.getInstance(formats[i]));
            }
            if (maxLengths != null && maxLengths[i] > 0) {
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengths[i])});
            }
            edit.addTextChangedListener(watcher);
            // Weight 1 with zero width lets the text field take whatever width the title leaves.
            row.addView(edit, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Zero height with weight 1 splits the block height equally between the rows.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            mEditTexts[i] = edit;
            mTitles[i] = title;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Title width is setHintWidthRate() of the block's width, its height setHintRate() of that;
        // the text is 45% of a row's height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division before scaling: a 280 px block with 4 rows gives 280 / 4 = 70, and 70 x
        // 0.45 = 31.5 px text.
        float textSize = MeasureSpec.getSize(heightMeasureSpec) / mEditTexts.length * 0.45f;
        for (int i = 0; i < mTitles.length; i++) {
            LayoutParams lp = (LayoutParams) mTitles[i].getLayoutParams();
            // A 1000 px wide block with rate 0.26 gives a 260 px title, 59 px tall at rate
            // 0.227272, with a left margin of 260 / 6 = 43.
            lp.width = (int) (width * setHintWidthRate());
            lp.height = (int) (lp.width * setHintRate());
            lp.leftMargin = lp.width / 6;
            // Set only when the size differs, and skipped while the height is still 0, so repeated
            // measure passes leave the text size alone.
            if (textSize > 0 && mEditTexts[i].getTextSize() != textSize) {
                mEditTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        // Called after the params change, so the new title sizes apply in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fills the first values.length fields; the others keep their text.
     */
    public void setContentValues(String[] values) {
        // Stops at the shorter of the two arrays, so extra values are ignored, and a null array
        // throws.
        for (int i = 0; i < values.length && i < mEditTexts.length; i++) {
            mEditTexts[i].setText(values[i]);
        }
    }

    public String[] getContentValues() {
        String[] values = new String[mEditTexts.length];
        for (int i = 0; i < mEditTexts.length; i++) {
            // An empty field gives an empty string, never null.
            values[i] = mEditTexts[i].getText().toString();
        }
        return values;
    }

    /**
     * True while any field holds text.
     */
    public boolean isInput() {
        for (EditText edit : mEditTexts) {
            if (!TextUtils.isEmpty(edit.getText())) {
                return true;
            }
        }
        // Also false when the block has no fields.
        return false;
    }

    public abstract int[] setInputImeOptions();

    public abstract String[] setInputHints();

    public abstract boolean[] passwordTypes();

    public abstract String[] setInputFormat();

    public abstract int[] setMaxLenght();

    public abstract int inputNums();

    public abstract String inputBackground();

    public abstract String[] setInputTitle();

    public abstract float setHintRate();

    public abstract float setHintWidthRate();

    public abstract void hasContent();

    public abstract void hasNoContent();
}
