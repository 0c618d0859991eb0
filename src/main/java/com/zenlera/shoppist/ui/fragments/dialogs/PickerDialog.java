/*
 * Gives EditDialog the unit form: the shared dialog_edit layout, hinted for a full and a short
 * name, and the build and save of a Unit. The callback goes straight to the catalogue manager's
 * save, so it hears whether the save succeeded.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** Adds or edits a unit: its full name (required) and short name; the callback gets the save's answer. */
public class PickerDialog extends EditDialog<Unit> {

    /**
     * Set by the caller before the user saves; it is passed on to the save unchanged.
     */
    private DataCallback<Unit> callback;
    private EditText shortNameEditText;

    public static PickerDialog newInstance(Unit unit) {
        PickerDialog dialog = new PickerDialog();
        dialog.setArguments(createArgs(unit));
        return dialog;
    }

    public void setCallback(DataCallback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    protected int getTitleResId() {
        return item == null ? R.string.add_unit : R.string.edit_unit;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_edit, null);
        ((EditText) view.findViewById(R.id.name)).setHint(R.string.unit_name);
        shortNameEditText = (EditText) view.findViewById(R.id.short_name);
        shortNameEditText.setHint(R.string.unit_short_name);
        // An edited unit's short name is shown for change; a new unit starts blank.
        if (item != null) {
            shortNameEditText.setText(item.getShortName());
        }
        return view;
    }

    @Override
    protected Unit buildItem(String name) {
        Unit unit = new Unit();
        // A new unit gets an id generated from its name and a null parse id; an edited one keeps
        // its own, so the save concerns the same unit.
        unit.setId(item == null ? ErrorMessageFormatter.generateId(name) : item.getId());
        unit.setParseId(item == null ? null : item.getParseId());
        unit.setName(name);
        unit.setShortName(ErrorMessageFormatter.trimText(shortNameEditText.getText().toString()));
        unit.setDirty(true);
        return unit;
    }

    @Override
    protected void save(Unit unit) {
        App.getInstance().getCatalogueManager().save(unit, callback);
    }
}
