/*
 * Starts the app's shared state when the process starts. onCreate keeps this object as the
 * instance that getInstance() returns and initialises AppSettings. It then creates one medium
 * sans-serif typeface and builds one of each data manager on the application context. Last, it
 * connects the Parse client with the app id, client key and server URL read from string resources.
 * Other code reaches the managers through getInstance() and the getters, which return null until
 * onCreate has run.
 */
package com.zenlera.shoppist;

import android.accounts.Account;
import android.app.Application;
import android.graphics.Typeface;

import com.parse.Parse;
import com.zenlera.shoppist.database.CatalogueManager;
import com.zenlera.shoppist.database.CategoryManager;
import com.zenlera.shoppist.database.CurrencyRepository;
import com.zenlera.shoppist.database.ItemsManager;
import com.zenlera.shoppist.database.NotificationManager;
import com.zenlera.shoppist.database.ShoppingListsManager;
import com.zenlera.shoppist.preferences.settings.AppSettings;

public class App extends Application {

    /**
     * Set once in onCreate; getInstance() returns null before that.
     */
    private static App instance;
    public static Typeface typeface;

    /**
     * Public and mutable, and onCreate does not set it, so it starts as null.
     */
    public Account currentAccount;
    private ShoppingListsManager shoppingListsManager;
    private ItemsManager itemsManager;
    private CategoryManager categoryManager;
    private CurrencyRepository currencyRepository;
    private NotificationManager notificationManager;
    private CatalogueManager catalogueManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSettings.init(this);
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        shoppingListsManager = new ShoppingListsManager(this);
        itemsManager = new ItemsManager(this);
        categoryManager = new CategoryManager(this);
        currencyRepository = new CurrencyRepository(this);
        notificationManager = new NotificationManager(this);
        catalogueManager = new CatalogueManager(this);
        // Every Parse setting comes from string resources, so changing the backend needs only
        // those resources.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    public ShoppingListsManager getShoppingListsManager() {
        return shoppingListsManager;
    }

    public ItemsManager getItemsManager() {
        return itemsManager;
    }

    public CategoryManager getCategoryManager() {
        return categoryManager;
    }

    public CurrencyRepository getCurrencyRepository() {
        return currencyRepository;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public CatalogueManager getCatalogueManager() {
        return catalogueManager;
    }
}
