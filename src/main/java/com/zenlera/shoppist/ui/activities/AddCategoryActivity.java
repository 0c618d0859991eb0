/*
 * Creates or edits a category. When a Category is passed in, the name field and color swatch start
 * from it, and the color picker updates the swatch. The done button validates the name and hands a
 * new Category to the category manager's add or update call. Whether the save is an edit depends
 * only on editedItem being non-null.
 */
package com.zenlera.shoppist.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.ui.views.ColorPickerDialog;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

public class AddCategoryActivity extends BaseEditActivity<Category> {

    /**
     * Color used when no category is being edited, and restored by resetViews.
     */
    int color = Color.DKGRAY;
    ImageView colorButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_category;
    }

    @Override
    protected void onNameMissing() {

    }

    @Override
    protected void readIntentData() {
        if (getIntent() == null) return;
        // The category to edit arrives in a bundle extra named data, keyed by the Category class
        // name. Without it the screen creates a new category.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null)
            editedItem = bundle.getParcelable(Category.class.getName());
    }

    @Override
    protected void initViews() {
        super.initViews();

        TextView colorInfoTextView = (TextView) findViewById(R.id.color_label);
        colorInfoTextView.setTypeface(App.typeface);
        colorInfoTextView.setTextColor(AppSettings.getPrimaryColor());

        nameEditText.setOnKeyListener(new CategoryNameKeyListener(this));

        colorButton = (ImageView) findViewById(R.id.color_button);
        colorButton.setOnClickListener(this);

        if (editedItem != null) {
            nameEditText.setText(editedItem.getName());
            // Places the cursor after the prefilled name so typing appends to it.
            nameEditText.setSelection(nameEditText.getText().length());
            color = editedItem.getColor();
        }

        colorButton.setBackgroundColor(color);
    }

    /**
     * Returns the form to a new-category state. Clearing editedItem makes the next save an add
     * rather than an update.
     */
    @Override
    protected void resetViews() {
        color = Color.DKGRAY;
        nameEditText.setText("");
        colorButton.setBackgroundColor(color);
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
        dialog.setOnColorSelectedListener(new CategoryColorSelectedListener(this, dialog));
        dialog.show();
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_add_category;
    }

    /**
     * Builds a new Category from the form every time, even when editing, and copies over only the
     * edited category's id, parseId and createdByUser flag. The freeze flag is passed through to
     * the add or update callback, and the done button always passes false.
     */
    @Override
    protected void saveItem(boolean freeze) {
        String categoryName = ErrorMessageFormatter.trimText(nameEditText.getText().toString());
        boolean isValid = true;

        if (categoryName.isEmpty()) {
            isValid = false;
            nameEditText.setError(getString(R.string.category_name_is_required));
        } else if (categoryName.length() > nameEditText.getMaxCharacters()) {
            isValid = false;
        }

        Category category = new Category();
        category.setName(categoryName);
        category.setColor(color);
        category.setDirty(true);

        if (isValid) {
            if (editedItem != null) {
                category.setId(editedItem.getId());
                category.setParseId(editedItem.getParseId());
                category.setCreatedByUser(editedItem.isCreatedByUser());
                updateCategory(category, freeze);
            } else {
                // Categories added from this screen are marked as created by the user, and no id
                // is set on them here.
                category.setCreatedByUser(true);
                addCategory(category, freeze);
            }
        }
    }

    protected void addCategory(Category category, boolean freeze) {
        App.getInstance().getCategoryManager().add(
                category,
                new AddCategoryCallback(this, freeze)
        );
    }

    protected void updateCategory(Category category, boolean freeze) {
        App.getInstance().getCategoryManager().update(
                category,
                new UpdateCategoryCallback(this, freeze)
        );
    }
}
