package com.zenlera.shoppist.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/**
 * Adds or edits a catalogue item: the argument "item" is the item edited, or null for a new one.
 * Save refuses an empty name (the dialog stays open and the name field shows the error); otherwise
 * the item is built from the fields, handed to save and the dialog closes.
 */
public abstract class EditDialog<T extends BaseModel> extends DialogFragment implements View.OnClickListener {

    protected T item;
    protected EditText nameEditText;

    static Bundle createArgs(Parcelable item) {
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        return args;
    }

    protected abstract int getTitleResId();

    /** The dialog's fields; the name field is R.id.name. */
    protected abstract View createView(LayoutInflater inflater);

    protected abstract T buildItem(String name);

    protected abstract void save(T item);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        item = getArguments().getParcelable("item");
        View view = createView(LayoutInflater.from(getActivity()));
        nameEditText = (EditText) view.findViewById(R.id.name);
        if (item != null) {
            nameEditText.setText(item.getName());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitleResId())
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here, not on the builder, so that a refused name leaves the dialog open.
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = ErrorMessageFormatter.trimText(nameEditText.getText().toString());
        if (name.isEmpty()) {
            nameEditText.setError(getString(R.string.name_is_required));
        } else {
            save(buildItem(name));
            dismiss();
        }
    }
}
