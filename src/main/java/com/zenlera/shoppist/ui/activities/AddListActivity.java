/*
 * Creates or edits a shopping list with a name, a priority chosen from a spinner and a color from
 * a picker. When a ShoppingList arrives in the intent the fields start from it; otherwise the
 * spinner starts at its first entry and the color comes from getDefaultColor. Saving builds a new
 * ShoppingList from the form, carries over identity fields when editing, and passes it with a
 * callback to the shopping lists manager's add or update call.
 */
package com.zenlera.shoppist.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.ui.views.ColorPickerDialog;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

public class AddListActivity extends BaseEditActivity<ShoppingList> {

    int color = Color.DKGRAY;
    ImageView colorButton;
    /**
     * initViews selects the entry at the priority's ordinal, while saveItem maps positions 0 to 3
     * to NO_PRIORITY, LOW, MEDIUM and HIGH. An edit keeps its priority only if the priority string
     * array and the Priority constants share that order.
     */
    private Spinner prioritySpinner;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_list;
    }

    @Override
    protected void readIntentData() {
        if (getIntent() == null) return;
        // The list to edit comes in a bundle extra named data, under the ShoppingList class name.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null)
            editedItem = bundle.getParcelable(ShoppingList.class.getName());
    }

    @Override
    protected void initViews() {
        super.initViews();

        TextView colorInfoTextView = (TextView) findViewById(R.id.color_label);
        colorInfoTextView.setTypeface(App.typeface);
        colorInfoTextView.setTextColor(AppSettings.getPrimaryColor());

        TextView priorityInfoTextView = (TextView) findViewById(R.id.priority_label);
        priorityInfoTextView.setTypeface(App.typeface);
        priorityInfoTextView.setTextColor(AppSettings.getPrimaryColor());

        nameEditText.setOnKeyListener(new ListNameKeyListener(this));

        String[] stringsArray = getResources().getStringArray(R.array.priority);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item, stringsArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        prioritySpinner = (Spinner) findViewById(R.id.priority);
        prioritySpinner.setAdapter(adapter);

        colorButton = (ImageView) findViewById(R.id.color_button);
        colorButton.setOnClickListener(this);

        if (editedItem != null) {
            nameEditText.setText(editedItem.getName());
            nameEditText.setSelection(nameEditText.getText().length());
            prioritySpinner.setSelection(editedItem.getPriority().ordinal());
            color = editedItem.getColor();
        } else {
            prioritySpinner.setSelection(0);
            color = ErrorMessageFormatter.getDefaultColor(this);
        }

        colorButton.setBackgroundColor(color);
    }

    /**
     * Clears the name and priority and drops editedItem, so the next save adds a new list. The
     * color and swatch keep their current value.
     */
    @Override
    protected void resetViews() {
        nameEditText.setText("");
        prioritySpinner.setSelection(0);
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
            case R.id.color_button:
                showColorPicker();
                break;
        }
    }

    private void showColorPicker() {
        ColorPickerDialog dialog = new ColorPickerDialog(this);
        dialog.setColor(color);
        dialog.setOnColorSelectedListener(new ListColorSelectedListener(this, dialog));
        dialog.show();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_add_list;
    }

    @Override
    protected void onNameMissing() {
        nameEditText.setError(getString(R.string.list_name_is_required));
    }

    /**
     * The list is filled in before validation but is handed on only when the name is non-empty and
     * within the field's character limit. A name that is too long fails without a message, while
     * an empty one shows the required-name error.
     */
    @Override
    protected void saveItem(boolean freeze) {
        boolean isValid = true;
        ShoppingList list = new ShoppingList();
        list.setColor(color);
        list.setDirty(true);

        String listName = ErrorMessageFormatter.trimText(nameEditText.getText().toString());
        if (listName.isEmpty()) {
            isValid = false;
            onNameMissing();
        } else if (listName.length() > nameEditText.getMaxCharacters()) {
            isValid = false;
        }

        list.setName(listName);

        // A new list gets the current time as its creation time and an id from
        // generateId(listName). An edit keeps the original id, timestamp, creation time and manual
        // position.
        if (editedItem == null) {
            list.setTimeCreated(System.currentTimeMillis());
            list.setId(ErrorMessageFormatter.generateId(listName));
        } else {
            list.setId(editedItem.getId());
            list.setTimestamp(editedItem.getTimestamp());
            list.setTimeCreated(editedItem.getTimeCreated());
            list.setManualSortPosition(editedItem.getManualSortPosition());
        }

        // Spinner positions outside 0 to 3, such as no selection, leave the priority as the
        // ShoppingList constructor set it.
        switch (prioritySpinner.getSelectedItemPosition()) {
            case 0:
                list.setPriority(Priority.NO_PRIORITY);
                break;
            case 1:
                list.setPriority(Priority.LOW);
                break;
            case 2:
                list.setPriority(Priority.MEDIUM);
                break;
            case 3:
                list.setPriority(Priority.HIGH);
                break;
        }

        if (isValid) {
            if (editedItem != null) {
                // The deleted state and parseId come from the edited list only on update, so a new
                // list keeps the constructor's values for both.
                list.setDeleted(editedItem.isDeleted());
                list.setParseId(editedItem.getParseId());
                updateList(list, freeze);
            } else {
                addList(list, freeze);
            }
        }
    }

    protected void addList(ShoppingList shoppingList, boolean freeze) {
        App.getInstance().getShoppingListsManager().add(
                shoppingList,
                new AddListCallback(this, freeze)
        );
    }

    protected void updateList(ShoppingList shoppingList, boolean freeze) {
        // Unlike the add path, the update callback also receives the saved list.
        App.getInstance().getShoppingListsManager().update(
                shoppingList,
                new UpdateListCallback(this, shoppingList, freeze)
        );
    }
}
