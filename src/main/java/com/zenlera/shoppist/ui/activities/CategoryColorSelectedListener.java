/*
 * Handles a colour chosen in a ColorPickerDialog on the add-category screen. It writes the colour
 * into the activity's color field, paints the colour button with it, then dismisses the dialog it
 * was built with.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.ui.views.ColorPickerDialog;

/** The colour picked becomes the category's colour; the picker closes. */
public class CategoryColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {

    private final AddCategoryActivity activity;
    private final ColorPickerDialog dialog;

    public CategoryColorSelectedListener(AddCategoryActivity activity, ColorPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int color) {
        activity.color = color;
        activity.colorButton.setBackgroundColor(color);
        dialog.dismiss();
    }
}
