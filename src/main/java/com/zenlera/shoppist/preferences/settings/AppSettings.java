/*
 * Every accessor goes through the default SharedPreferences of the context that init stores, so
 * init must run before any of them. Writes use apply, which saves in the background while later
 * reads see the new value at once. Click, button and window modes are read as strings and parsed
 * to int; sort types, the primary colour and the last viewed time are kept as numbers.
 */
package com.zenlera.shoppist.preferences.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.zenlera.shoppist.R;

/**
 * The app's settings in the default SharedPreferences. App.onCreate calls init before any screen
 * reads them. The modes are strings, as list preferences store them.
 */
public final class AppSettings {

    public static final String PRIMARY_COLOR = "primary_color";
    public static final String MANUAL_SORT = "manual_sort";
    public static final String EXIT_MANUAL_SORT_ON_BACK = "exit_manual_sort_on_back";
    public static final String LONG_CLICK_MODE = "long_click_mode";
    public static final String ITEM_CLICK_MODE = "item_click_mode";
    public static final String ADD_BUTTON_MODE = "add_button_mode";
    public static final String WINDOW_MODE = "window_mode";
    public static final String LISTS_SORT_TYPE = "lists_sort_type";
    public static final String GOODS_SORT_TYPE = "goods_sort_type";
    public static final String ITEMS_SORT_MODE = "items_sort_mode";
    public static final String ITEMS_SORT_ASCENDING = "items_sort_ascending";
    public static final String DEFAULT_CURRENCY = "default_currency";
    public static final String SHOW_START_DIALOG = "show_start_dialog";
    public static final String LAST_VIEWED_TIME = "last_viewed_time";
    public static final String NEEDS_REFRESH = "needs_refresh_";

    /**
     * init stores the application context rather than the one passed in, so this static field
     * never refers to an activity.
     */
    private static Context context;

    private AppSettings() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Looks up one colour in a typed array resource and recycles the array before returning; 0
     * when the index holds no value.
     */
    private static int color(int arrayId, int index) {
        TypedArray colors = context.getResources().obtainTypedArray(arrayId);
        int color = colors.getColor(index, 0);
        colors.recycle();
        return color;
    }

    private static int mode(String key) {
        // A stored mode "2" parses to 2; an absent key gives 0, and a non-numeric string makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(prefs().getString(key, "0"));
    }

    public static int getPrimaryColor() {
        // Defaults to the first colour of the color_theme array.
        return prefs().getInt(PRIMARY_COLOR, color(R.array.color_theme, 0));
    }

    /** The status bar shade of the primary colour; a colour outside the theme is its own shade. */
    public static int getPrimaryDarkColor() {
        int primary = getPrimaryColor();
        TypedArray theme = context.getResources().obtainTypedArray(R.array.color_theme);
        int index = -1;
        // Scans the whole array without breaking, so when a colour appears twice the last index
        // wins.
        for (int i = 0; i < theme.length(); i++) {
            if (theme.getColor(i, 0) == primary) {
                index = i;
            }
        }
        theme.recycle();
        // The theme and status bar arrays are matched by position: theme colour 2 gets status bar
        // colour 2.
        return index < 0 ? primary : color(R.array.color_status_bar, index);
    }

    public static boolean isManualSortEnabled() {
        return prefs().getBoolean(MANUAL_SORT, false);
    }

    public static void setManualSortEnabled(boolean enabled) {
        prefs().edit().putBoolean(MANUAL_SORT, enabled).apply();
    }

    public static boolean exitManualModeOnBack() {
        // True until the preference is stored as false.
        return prefs().getBoolean(EXIT_MANUAL_SORT_ON_BACK, true);
    }

    public static int getLongClickMode() {
        return mode(LONG_CLICK_MODE);
    }

    public static int getItemClickMode() {
        return mode(ITEM_CLICK_MODE);
    }

    public static int getAddButtonMode() {
        return mode(ADD_BUTTON_MODE);
    }

    public static int getWindowMode() {
        return mode(WINDOW_MODE);
    }

    public static int getListsSortType() {
        return prefs().getInt(LISTS_SORT_TYPE, 4);
    }

    public static void setListsSortType(int sortType) {
        prefs().edit().putInt(LISTS_SORT_TYPE, sortType).apply();
    }

    public static int getGoodsSortType() {
        return prefs().getInt(GOODS_SORT_TYPE, 1);
    }

    public static void setGoodsSortType(int sortType) {
        prefs().edit().putInt(GOODS_SORT_TYPE, sortType).apply();
    }

    public static int getSortMode() {
        return prefs().getInt(ITEMS_SORT_MODE, 1);
    }

    public static void setSortMode(int sortMode) {
        prefs().edit().putInt(ITEMS_SORT_MODE, sortMode).apply();
    }

    public static void setSortAscending(boolean ascending) {
        prefs().edit().putBoolean(ITEMS_SORT_ASCENDING, ascending).apply();
    }

    public static String getDefaultCurrency() {
        // Falls back to the id "no_currency", which ShoppingListItemsLoader and
        // AddListItemActivity look up as a currency id.
        return prefs().getString(DEFAULT_CURRENCY, "no_currency");
    }

    public static boolean shouldShowStartDialog() {
        return prefs().getBoolean(SHOW_START_DIALOG, true);
    }

    public static void setShowStartDialog(boolean show) {
        prefs().edit().putBoolean(SHOW_START_DIALOG, show).apply();
    }

    public static long getLastViewedTime() {
        return prefs().getLong(LAST_VIEWED_TIME, 0);
    }

    public static void setLastViewedTime(long time) {
        prefs().edit().putLong(LAST_VIEWED_TIME, time).apply();
    }

    public static void setNeedsRefresh(String screenName) {
        // One flag per screen: "needs_refresh_" + "lists" gives the key "needs_refresh_lists".
        prefs().edit().putBoolean(NEEDS_REFRESH + screenName, true).apply();
    }

    /** Whether a change was flagged for the screen since it last asked; asking clears the flag. */
    public static boolean needsRefresh(String screenName) {
        boolean needsRefresh = prefs().getBoolean(NEEDS_REFRESH + screenName, false);
        if (needsRefresh) {
            // Removed only when set, so a check with nothing pending writes nothing.
            prefs().edit().remove(NEEDS_REFRESH + screenName).apply();
        }
        return needsRefresh;
    }
}
