/*
 * Receives a colour from a ColorPickerDialog on the add-list screen. It stores the colour in the
 * activity's color field and on its colour button, then dismisses the dialog it was built with.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.ui.views.ColorPickerDialog;

/** Takes the picked colour for the list and closes the picker. */
public class ListColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {

    private final AddListActivity activity;
    private final ColorPickerDialog dialog;

    public ListColorSelectedListener(AddListActivity activity, ColorPickerDialog dialog) {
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
