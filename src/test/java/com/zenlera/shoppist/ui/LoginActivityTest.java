/*
 * Tests registration and sign-in against a Parse backend. A new user registers and gets an Android
 * account with automatic sync. An existing user is refused a wrong password, requests a reset and
 * then signs in. Random UUID e-mail addresses keep runs from colliding on the backend, and waitFor
 * pumps the main looper until each asynchronous answer reaches the screen.
 */
package com.zenlera.shoppist.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Idles the main looper until done holds; Parse answers there. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds of idle plus a 5 ms sleep, about fifteen seconds, before the final
        // assert fails.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fills both fields, submits, and returns the message view where errors appear.
     */
    private static TextView submit(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.submit_button).performClick();
        return activity.findViewById(R.id.message);
    }

    /**
     * Opens the login screen and clicks the chosen mode button. Idling applies the resulting
     * change before the fields are used.
     */
    private static LoginActivity open(int button) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newUserRegistersAndGetsAnAccountWithSyncOn() throws Exception {
        String email = "u" + UUID.randomUUID() + "@example.com";
        // A dirty list stored before registering; the check near the end expects the flag to be
        // cleared afterwards.
        ShoppingList list = new ShoppingList();
        list.setId("party");
        list.setDirty(true);
        App.getInstance().getContentResolver().insert(ShoppingListsEntry.CONTENT_URI, ShoppingListsEntry.toValues(list));
        LoginActivity activity = open(R.id.register_button);
        submit(activity, email, "secret1");
        // The welcome text exists only once registration has finished and the screen has switched.
        waitFor(() -> activity.findViewById(R.id.welcome_text) != null);
        assertEquals("Welcome, " + email + "!", ((TextView) activity.findViewById(R.id.welcome_text)).getText());
        Account account = new Account(email, "com.zenlera.shoppist.account");
        AccountManager accountManager = AccountManager.get(activity);
        // There must be exactly one account of the app's type, named by the e-mail, with the
        // password stored and automatic sync on for the provider authority.
        assertArrayEquals(new Account[]{account}, accountManager.getAccountsByType(account.type));
        assertEquals("secret1", accountManager.getPassword(account));
        assertTrue(ContentResolver.getSyncAutomatically(account, "com.zenlera.shoppist.shopping_list_db"));
        assertFalse(App.getInstance().getShoppingListsManager().getShoppingLists().get(0).isDirty());
        activity.findViewById(R.id.start_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInRefusesWrongPasswordsAndResetsPasswords() throws Exception {
        String email = "u" + UUID.randomUUID() + "@example.com";
        // The user is created directly with the Parse SDK and then logged out, so the screen signs
        // in from nothing.
        ParseUser user = new ParseUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret1");
        user.signUp();
        ParseUser.logOut();
        LoginActivity activity = open(R.id.sign_in_button);
        TextView message = submit(activity, email, "");
        // The empty-password message is there without waiting, so this check runs before any
        // answer from the backend.
        assertEquals("Enter your e-mail address and password.", message.getText().toString());
        submit(activity, email, "wrong");
        waitFor(() -> message.getText().toString().startsWith("Invalid"));
        assertEquals("Invalid username/password.", message.getText().toString());
        assertNull(ParseUser.getCurrentUser());

        activity.findViewById(R.id.forgot_password).performClick();
        shadowOf(getMainLooper()).idle();
        // Forgot password keeps the e-mail already entered.
        assertEquals(email, ((EditText) activity.findViewById(R.id.email)).getText().toString());
        activity.findViewById(R.id.submit_button).performClick();
        // The reset answer arrives asynchronously and shows as a toast, so the test polls for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A link to reset your password was sent to " + email + ".", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forgot_password).getVisibility());

        submit(activity, email, "secret1");
        waitFor(activity::isFinishing);
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        Account account = AccountManager.get(activity).getAccountsByType("com.zenlera.shoppist.account")[0];
        assertEquals(email, account.name);
        // Signing in also adds the account and requests exactly one sync for the provider
        // authority.
        assertEquals(1, ShadowContentResolver.getStatus(account, "com.zenlera.shoppist.shopping_list_db").syncRequests);
    }
}
