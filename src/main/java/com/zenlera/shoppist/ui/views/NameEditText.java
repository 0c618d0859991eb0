package com.zenlera.shoppist.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.zenlera.shoppist.R;

/**
 * A name field with the longest name a screen saves (app:maxCharacters); longer text may be
 * typed but is not saved.
 */
public class NameEditText extends AppCompatEditText {

    private final int maxCharacters;

    public NameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameEditText);
        maxCharacters = a.getInt(R.styleable.NameEditText_maxCharacters, Integer.MAX_VALUE);
        a.recycle();
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }
}
