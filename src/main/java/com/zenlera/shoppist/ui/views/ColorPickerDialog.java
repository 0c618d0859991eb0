/*
 * Builds a dialog whose view is a four-column grid of square swatches, one for each colour in the
 * theme colour array. Each swatch's tag holds its colour int. setColor marks the swatch whose tag
 * equals the given colour with a check. A tap marks the tapped swatch, then hands its colour to
 * the listener.
 */
package com.zenlera.shoppist.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zenlera.shoppist.R;

/**
 * Offers the theme colours (R.array.color_theme) as swatches; the chosen one carries a check mark.
 * A tap marks the swatch and tells the listener, which closes the dialog when it is done.
 */
public class ColorPickerDialog extends AlertDialog implements View.OnClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * One TextView per colour, in array order. setColor casts every child back to TextView.
     */
    private final GridLayout grid;
    private OnColorSelectedListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
        setTitle(R.string.choose_color);
        // The swatch size in pixels sets the whole layout. Padding is a quarter of it and each
        // margin an eighth, so with 48 px the grid has 12 px padding and swatches sit 12 px apart
        // (6 + 6).
        int size = context.getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(size / 4, size / 4, size / 4, size / 4);
        TypedArray colors = context.getResources().obtainTypedArray(R.array.color_theme);
        for (int i = 0; i < colors.length(); i++) {
            TextView swatch = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(Color.WHITE);
            swatch.setTextSize(20);
            // The tag holds the colour as a boxed Integer. A missing entry reads as 0.
            swatch.setTag(colors.getColor(i, 0));
            swatch.setBackgroundColor(colors.getColor(i, 0));
            swatch.setOnClickListener(this);
            grid.addView(swatch);
        }
        // The typed array is released once all colours are read; it must not be used after this.
        colors.recycle();
        setView(grid);
    }

    public void setColor(int color) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView swatch = (TextView) grid.getChildAt(i);
            // color is boxed, so equals matches by value. A colour that is not in the array leaves
            // every swatch blank.
            swatch.setText(swatch.getTag().equals(color) ? "\u2713" : "");
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int color = (Integer) v.getTag();
        // Marks the swatch before the listener runs, so the check shows even if the listener keeps
        // the dialog open.
        setColor(color);
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
