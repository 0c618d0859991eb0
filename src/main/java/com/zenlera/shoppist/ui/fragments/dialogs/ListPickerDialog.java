/*
 * Turns a subclass's cursor into a single-choice list: onCreateDialog reads each row into an item
 * and keeps the items and their names in the same order, so a tapped index maps straight to its
 * item. No row starts selected, and the cursor closes once it has been read. A tap only calls the
 * listener, which must be set before the user taps.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** Offers the items of a query by name; a tap hands the item to the listener, which closes the dialog. */
public abstract class ListPickerDialog<T extends BaseModel> extends DialogFragment implements DialogInterface.OnClickListener {

    public interface Listener<T> {
        void onItemPicked(T item);
    }

    /**
     * Index i holds the item whose name is row i of the dialog.
     */
    private final List<T> items = new ArrayList<>();
    private Listener<T> listener;

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    protected abstract int getTitleResId();

    protected abstract Cursor query();

    protected abstract T read(Cursor cursor);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = query()) {
            while (cursor.moveToNext()) {
                T item = read(cursor);
                items.add(item);
                names.add(item.getName());
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitleResId())
                .setSingleChoiceItems(names.toArray(new String[0]), -1, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index in items.
        listener.onItemPicked(items.get(which));
    }
}
