/*
 * Base for the add and edit screens. onCreate sets the subclass layout, applies the theme, calls
 * readIntentData and only then initViews, so a subclass can fill editedItem from the intent before
 * the views are bound. initViews styles the toolbar with the subclass title and the primary color,
 * and wires the done and voice buttons to onClick, which the subclass implements. startVoiceSearch
 * starts recognition under VOICE_REQUEST, prompting with the screen title. onActivityResult then
 * writes the first recognized phrase into the name field.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.NameEditText;
import com.zenlera.shoppist.util.ActivityNavigator;

import java.util.List;

/**
 * An add/edit screen: editedItem is the item being edited, or null when a new one is added.
 * Its layout holds a toolbar, the name field (R.id.name), R.id.done_button and
 * R.id.menu_voice_search, whose clicks reach onClick.
 */
public abstract class BaseEditActivity<T> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to pick out the voice result; results with any
     * other code are left to super.
     */
    private static final int VOICE_REQUEST = 1;

    protected T editedItem;
    protected NameEditText nameEditText;

    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    protected abstract void readIntentData();

    protected abstract void resetViews();

    protected abstract void onNameMissing();

    protected abstract void saveItem(boolean freeze);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ActivityNavigator.applyTheme(this);
        readIntentData();
        initViews();
    }

    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleResId());
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));

        // nameEditText is set only here, so onActivityResult relies on initViews having run.
        nameEditText = (NameEditText) findViewById(R.id.name);
        findViewById(R.id.done_button).setOnClickListener(this);
        findViewById(R.id.menu_voice_search).setOnClickListener(this);
    }

    protected void startVoiceSearch() {
        ActivityNavigator.startVoiceRecognition(this, getString(getTitleResId()), VOICE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, another request code or a null intent leaves the name field
        // untouched.
        if (requestCode == VOICE_REQUEST && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty or missing result list is ignored; otherwise only the first phrase is used.
            if (results != null && !results.isEmpty()) {
                nameEditText.setText(results.get(0));
                // Puts the cursor after the inserted text; for "milk" the selection is placed at
                // 4.
                nameEditText.setSelection(nameEditText.getText().length());
            }
        }
    }
}
