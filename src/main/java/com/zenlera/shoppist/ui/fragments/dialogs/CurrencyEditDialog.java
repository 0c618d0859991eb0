/*
 * Gives EditDialog the currency form: the shared dialog_edit layout, hinted for a name and a
 * symbol, and the build and save of a Currency. The listener is handed straight to the catalogue
 * manager's save, so it hears the save's success or failure.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** Adds or edits a currency: its name (required) and symbol; the listener gets the save's answer. */
public class CurrencyEditDialog extends EditDialog<Currency> {

    /**
     * Set by the caller before the user saves; save passes it on unchanged, null included.
     */
    private DataCallback<Currency> listener;
    private EditText symbolEditText;

    public static CurrencyEditDialog newInstance(Currency currency) {
        CurrencyEditDialog dialog = new CurrencyEditDialog();
        dialog.setArguments(createArgs(currency));
        return dialog;
    }

    public void setListener(DataCallback<Currency> listener) {
        this.listener = listener;
    }

    @Override
    protected int getTitleResId() {
        return item == null ? R.string.add_currency : R.string.edit_currency;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_edit, null);
        ((EditText) view.findViewById(R.id.name)).setHint(R.string.currency_name);
        symbolEditText = (EditText) view.findViewById(R.id.short_name);
        symbolEditText.setHint(R.string.currency_symbol);
        // A new currency starts with an empty symbol field.
        if (item != null) {
            symbolEditText.setText(item.getSymbol());
        }
        return view;
    }

    @Override
    protected Currency buildItem(String name) {
        Currency currency = new Currency();
        // A new currency gets an id generated from its name and no parse id; an edited one keeps
        // both of its own, so it stays the same record.
        currency.setId(item == null ? ErrorMessageFormatter.generateId(name) : item.getId());
        currency.setParseId(item == null ? null : item.getParseId());
        currency.setName(name);
        // Only the name is required, so the trimmed symbol may be empty.
        currency.setSymbol(ErrorMessageFormatter.trimText(symbolEditText.getText().toString()));
        currency.setDirty(true);
        return currency;
    }

    @Override
    protected void save(Currency currency) {
        App.getInstance().getCatalogueManager().save(currency, listener);
    }
}
