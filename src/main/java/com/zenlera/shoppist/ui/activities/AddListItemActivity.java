/*
 * A BaseEditActivity screen for one list item. readIntentData takes the parent list and any item
 * to edit from the intent; initViews loads the undeleted units, currencies and categories into
 * lists whose order matches their spinners, then fills the fields from the edited item or resets
 * them. saveItem checks the name, builds an item from the fields and hands it to the items manager
 * to add or update, with ShoppingListItemCallback taking the answer.
 */
package com.zenlera.shoppist.ui.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.CategoriesEntry;
import com.zenlera.shoppist.database.CurrencyEntry;
import com.zenlera.shoppist.database.UnitEntry;
import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Adds an item to the "data" bundle's list, or edits the item it holds. */
public class AddListItemActivity extends BaseEditActivity<ShoppingListItem> {

    /**
     * Parent of a new item; saveItem reads its id only when editedItem is null.
     */
    private ShoppingList shoppingList;
    private EditText descriptionEditText;
    private EditText quantityEditText;
    private EditText priceEditText;
    private Spinner unitSpinner;
    private Spinner currencySpinner;
    private Spinner categorySpinner;
    private Spinner prioritySpinner;
    /**
     * Each list is in the same order as its spinner's names, so a spinner position indexes the
     * list directly.
     */
    private List<Unit> units;
    private List<Currency> currencies;
    private List<Category> categories;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_list_item;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_add_list_item;
    }

    @Override
    protected void readIntentData() {
        // Without an intent or its "data" bundle, neither the list nor the item is set here.
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            shoppingList = bundle.getParcelable(ShoppingList.class.getName());
            editedItem = bundle.getParcelable(ShoppingListItem.class.getName());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        descriptionEditText = (EditText) findViewById(R.id.description);
        quantityEditText = (EditText) findViewById(R.id.quantity);
        priceEditText = (EditText) findViewById(R.id.price);

        units = load(UnitEntry.CONTENT_URI, "unit", Unit::new);
        currencies = load(CurrencyEntry.CONTENT_URI, "currency", Currency::new);
        // Category ids come from main_category_id in the categories provider rows.
        categories = load(CategoriesEntry.CONTENT_URI, "category", cursor -> new Category(cursor, "main_category_id"));
        unitSpinner = spinner(R.id.unit, names(units));
        currencySpinner = spinner(R.id.currency, names(currencies));
        categorySpinner = spinner(R.id.category, names(categories));
        // The priority array's positions are used as Priority ordinals, both for selection here
        // and in saveItem.
        prioritySpinner = spinner(R.id.priority, getResources().getStringArray(R.array.priority));

        if (editedItem != null) {
            nameEditText.setText(editedItem.getName());
            // Places the text cursor at the end of the name.
            nameEditText.setSelection(nameEditText.getText().length());
            descriptionEditText.setText(editedItem.getShortDescription());
            quantityEditText.setText(number(editedItem.getQuantity()));
            priceEditText.setText(number(editedItem.getPrice()));
            unitSpinner.setSelection(indexOf(units, editedItem.getUnit()));
            currencySpinner.setSelection(indexOf(currencies, editedItem.getCurrency()));
            categorySpinner.setSelection(indexOf(categories, editedItem.getCategory()));
            // Spinner position equals the Priority ordinal, e.g. MEDIUM selects position 2.
            prioritySpinner.setSelection(editedItem.getPriority().ordinal());
        } else {
            resetViews();
        }
    }

    @Override
    protected void resetViews() {
        nameEditText.setText("");
        descriptionEditText.setText("");
        quantityEditText.setText("");
        priceEditText.setText("");
        // indexOf compares ids only, so a bare Unit with id no_unit finds the stored no_unit row;
        // if none matches, the first unit is selected.
        Unit noUnit = new Unit();
        noUnit.setId("no_unit");
        unitSpinner.setSelection(indexOf(units, noUnit));
        Currency currency = new Currency();
        currency.setId(AppSettings.getDefaultCurrency());
        // The default currency from settings is found the same way, by id alone.
        currencySpinner.setSelection(indexOf(currencies, currency));
        categorySpinner.setSelection(0);
        prioritySpinner.setSelection(0);
        // Clearing editedItem makes the next save add a new item instead of updating.
        editedItem = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_voice_search:
                startVoiceSearch();
                break;
            case R.id.done_button:
                saveItem(false);
                break;
        }
    }

    @Override
    protected void onNameMissing() {
        nameEditText.setError(getString(R.string.item_name_is_required));
    }

    @Override
    protected void saveItem(boolean freeze) {
        String itemName = ErrorMessageFormatter.trimText(nameEditText.getText().toString());
        if (itemName.isEmpty()) {
            onNameMissing();
            return;
        }
        // Returns without saving or setting an error when the name is longer than the field's
        // maximum.
        if (itemName.length() > nameEditText.getMaxCharacters()) {
            return;
        }

        // Edits build on a ShoppingListItem made from editedItem; only a new item gets an id, the
        // parent list's id and a creation time below.
        ShoppingListItem item = editedItem == null ? new ShoppingListItem() : new ShoppingListItem(editedItem);
        if (editedItem == null) {
            item.setId(ErrorMessageFormatter.generateId(itemName));
            // shoppingList must be set for a new item; its id ties the item to its list.
            item.setParentListId(shoppingList.getId());
            item.setTimeCreated(System.currentTimeMillis());
        }
        item.setName(itemName);
        item.setShortDescription(ErrorMessageFormatter.trimText(descriptionEditText.getText().toString()));
        // Empty or non-numeric quantity and price are stored as 0, which number shows again as an
        // empty field.
        item.setQuantity(parse(quantityEditText));
        item.setPrice(parse(priceEditText));
        item.setUnit(selected(units, unitSpinner));
        item.setCurrency(selected(currencies, currencySpinner));
        item.setCategory(selected(categories, categorySpinner));
        item.setPriority(Priority.values()[prioritySpinner.getSelectedItemPosition()]);
        item.setDirty(true);

        if (editedItem == null) {
            App.getInstance().getItemsManager().add(item, new ShoppingListItemCallback(this));
        } else {
            App.getInstance().getItemsManager().updateItem(item, new ShoppingListItemCallback(this));
        }
    }

    private <M> List<M> load(Uri uri, String prefix, Function<Cursor, M> reader) {
        List<M> models = new ArrayList<>();
        // Keeps rows whose prefix_is_deleted is 0, in rowid order, e.g. prefix "unit" queries
        // unit_is_deleted=?; the cursor closes after reading.
        try (Cursor cursor = getContentResolver().query(uri, null, prefix + "_is_deleted=?",
                new String[]{"0"}, "rowid")) {
            while (cursor.moveToNext()) {
                models.add(reader.apply(cursor));
            }
        }
        return models;
    }

    /**
     * Names in the models' order, as the spinner adapters show them.
     */
    private static String[] names(List<? extends BaseModel> models) {
        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = models.get(i).getName();
        }
        return names;
    }

    private Spinner spinner(int id, String[] names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(adapter);
        return spinner;
    }

    private static int indexOf(List<? extends BaseModel> models, BaseModel model) {
        // A null model or no id match gives 0, the first entry; each list entry needs a non-null
        // id for equals.
        for (int i = 0; model != null && i < models.size(); i++) {
            if (models.get(i).getId().equals(model.getId())) return i;
        }
        return 0;
    }

    private static <M> M selected(List<M> models, Spinner spinner) {
        // An empty list yields null, since a spinner with no entries reports no valid position to
        // index.
        return models.isEmpty() ? null : models.get(spinner.getSelectedItemPosition());
    }

    private static String number(double value) {
        // Zero shows as an empty field; other values lose trailing zeros without scientific
        // notation, e.g. 1000.0 shows as 1000, not 1E+3, and 2.50 as 2.5.
        return value == 0 ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static double parse(EditText field) {
        try {
            // parseDouble throws NumberFormatException on empty text, so an empty field also ends
            // in the catch.
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
