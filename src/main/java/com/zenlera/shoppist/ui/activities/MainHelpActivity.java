/*
 * Lists four help topics and opens the matching help activity when one is tapped. Each title is
 * the part of a help string that follows ": ", shown through a SimpleAdapter in a plain one-line
 * list row.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHelpActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_help);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_main_activity);
        ActivityNavigator.applyTheme(this);
        initToolbar();

        // Each string is split on ": " and the second piece is kept; "Help: Lists" gives "Lists".
        // A string without ": " throws ArrayIndexOutOfBoundsException, and any text after a second
        // ": " is dropped.
        String[] itemTitles = new String[]{
                getString(R.string.help_shopping_lists).split("\\: ")[1],
                getString(R.string.help_shopping_list_items).split("\\: ")[1],
                getString(R.string.help_categories).split("\\: ")[1],
                getString(R.string.help_account).split("\\: ")[1]
        };

        // Each row is a map with a single "title" key; from and to bind that key to text1 of
        // simple_list_item_1.
        List<Map<String, String>> data = new ArrayList<>(itemTitles.length);

        for (String itemTitle : itemTitles) {
            Map<String, String> item = new HashMap<>();
            item.put("title", itemTitle);
            data.add(item);
        }

        String[] from = new String[]{"title"};
        int[] to = new int[]{android.R.id.text1};

        SimpleAdapter adapter = new SimpleAdapter(this, data, android.R.layout.simple_list_item_1, from, to);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Positions 0 to 3 must follow the order of itemTitles; any other position is ignored. The
     * tapped view is passed along to ActivityNavigator.startActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0:
                ActivityNavigator.startActivity(this, ShoppingListsHelpActivity.class, view, null);
                break;
            case 1:
                ActivityNavigator.startActivity(this, ShoppingListItemsHelpActivity.class, view, null);
                break;
            case 2:
                ActivityNavigator.startActivity(this, CategoriesHelpActivity.class, view, null);
                break;
            case 3:
                ActivityNavigator.startActivity(this, AccountHelpActivity.class, view, null);
                break;
            default:
                break;
        }
    }
}
