/*
 * Hosts the login fragments (start, credentials, welcome) in R.id.container and serves as their
 * callback for progress, navigation and auth results. When AccountManager launches it with an
 * authenticator response, finish reports either the stored result bundle or a cancellation exactly
 * once. On a successful auth, finishLogin adds or updates the device account and sets it as App's
 * current account. checkUserState then either starts an initial sync for a new user or requests a
 * sync and closes.
 */
package com.zenlera.shoppist.ui.activities;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.communication.sync.SyncManager;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.fragments.login.AuthListener;
import com.zenlera.shoppist.ui.fragments.login.CredentialsFragment;
import com.zenlera.shoppist.ui.fragments.login.RegisterListener;
import com.zenlera.shoppist.ui.fragments.login.ResetPasswordListener;
import com.zenlera.shoppist.ui.fragments.login.SignInListener;
import com.zenlera.shoppist.ui.fragments.login.StartFragment;
import com.zenlera.shoppist.ui.fragments.login.WelcomeFragment;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.util.ActivityNavigator;

public class LoginActivity extends AppCompatActivity
        implements AuthListener, RegisterListener, ResetPasswordListener, SignInListener {

    /**
     * Simple class name used as the prefix of the debug log lines.
     */
    private final String tag = getClass().getSimpleName();
    private LoadingDialog progressDialog;
    /**
     * Set in onDestroy and read by isDestroyed on platforms older than Jelly Bean MR1.
     */
    private boolean isActivityDestroyed = false;
    private AccountManager accountManager;
    /**
     * Token type passed to setAuthToken; taken from the AUTH_TYPE extra, or "Full access" when
     * that extra is absent.
     */
    private String authType;
    /**
     * Non-null only when the launching intent carried an authenticator response; finish clears it
     * after reporting, so it is answered once.
     */
    private AccountAuthenticatorResponse authenticatorResponse = null;
    /**
     * Stays null until finishLogin stores the intent's extras; finish reports it as the result, or
     * reports a cancel if it is still null.
     */
    private Bundle result = null;

    /**
     * Calling this with show false does nothing; dialogs are closed only through hideProgress.
     */
    private void showProgress(boolean show, int message) {

        if (show) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage(getString(message));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * First assumes a new Account built from the intent's name and type, then switches to the
     * existing account instance if one of this type has the same name. An existing account that is
     * not being added only gets its password updated. Otherwise addAccountExplicitly is tried;
     * automatic sync is enabled only when it returns true. The auth token and password are set
     * either way. Example: an existing name with IS_ADDING_ACCOUNT true takes the else branch,
     * addAccountExplicitly returns false, so sync is left unchanged but the token and password are
     * still stored.
     */
    private void finishLogin(Intent intent) {
        Log.d("Shoppist", tag + "> finishLogin");
        String email = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String password = intent.getStringExtra("USER_PASS");
        App.getInstance().currentAccount = new Account(email, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
        boolean hasAccountWithName = false;

        Account[] accounts = accountManager.getAccountsByType("com.zenlera.shoppist.account");
        for (Account account : accounts) {
            if (account.name.equals(email)) {
                App.getInstance().currentAccount = account;
                hasAccountWithName = true;
            }
        }

        if (hasAccountWithName && !intent.getBooleanExtra("IS_ADDING_ACCOUNT", false)) {
            Log.d("Shoppist", tag + "> finishLogin > setPassword");
            accountManager.setPassword(App.getInstance().currentAccount, password);
        } else {
            Log.d("Shoppist", tag + "> finishLogin > addAccountExplicitly");
            String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
            if (accountManager.addAccountExplicitly(App.getInstance().currentAccount, password, intent.getBundleExtra(AccountManager.KEY_USERDATA))) {
                ContentResolver.setSyncAutomatically(App.getInstance().currentAccount, "com.zenlera.shoppist.shopping_list_db", true);
            }
            accountManager.setAuthToken(App.getInstance().currentAccount, authType, authToken);
            accountManager.setPassword(App.getInstance().currentAccount, password);
        }

        // The extras become the bundle finish passes to the authenticator response, and the intent
        // becomes the activity result.
        setResultBundle(intent.getExtras());
        setResult(RESULT_OK, intent);
    }

    /**
     * A new user gets an initial sync with a LoginSyncCallback, and this method returns without
     * finishing the activity. A returning user gets a sync request, RESULT_OK and an immediate
     * close.
     */
    private void checkUserState(boolean isNewUser) {

        if (isNewUser) {
            SyncManager.startInitialSync(new LoginSyncCallback(this));
            return;
        }

        SyncManager.requestSync();
        setResult(RESULT_OK);
        closeActivity();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_login);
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

    /**
     * Closing goes through the overridden finish, so the authenticator response is answered.
     */
    final void closeActivity() {
        finish();
    }

    /**
     * finishLogin must run first, so the account and result bundle exist before any sync starts or
     * the activity closes.
     */
    @Override
    public void onAuthResult(Intent intent, boolean isNewUser) {
        finishLogin(intent);
        checkUserState(isNewUser);
    }

    public final void setResultBundle(Bundle bundle) {
        result = bundle;
    }

    /**
     * Added to the back stack, so Back returns to the previous fragment instead of leaving the
     * activity.
     */
    @Override
    public void showCredentialsFragment(String action, String email) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, CredentialsFragment.newInstance(action, email));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Only true has an effect; false leaves any open dialog for hideProgress to close.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        showProgress(visible, R.string.parse_ui_progress_dialog_text);
    }

    /**
     * With no stored result, for example when the user backs out before signing in, the response
     * gets ERROR_CODE_CANCELED. Clearing the field keeps a second finish call from reporting
     * again.
     */
    @Override
    public void finish() {

        if (authenticatorResponse != null) {

            if (result != null) {
                authenticatorResponse.onResult(result);
            } else {
                authenticatorResponse.onError(
                        AccountManager.ERROR_CODE_CANCELED, "canceled"
                );
            }

            authenticatorResponse = null;
        }

        super.finish();
    }

    /**
     * On API 17 and later this defers to the platform's own isDestroyed.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        }

        // Older platforms lack Activity.isDestroyed(), so the flag set in onDestroy() is used
        return isActivityDestroyed;
    }

    @Override
    public void showWelcomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, WelcomeFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void hideProgress() {
        // progressDialog stays null until the first showProgress(true), so this is a no-op before
        // that.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The authenticator response, if present, is told the request continues in this activity.
     * authType falls back to "Full access". StartFragment is added only on a fresh start, because
     * after recreation the fragment manager restores the fragments that were showing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityNavigator.applyTheme(this);
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }
        accountManager = AccountManager.get(getBaseContext());
        authType = getIntent().getStringExtra("AUTH_TYPE");
        authType = authType == null ? "Full access" : authType;
        initToolbar();

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, StartFragment.newInstance());
            transaction.commit();
        }
    }

    /**
     * Any open progress dialog is dismissed so its window does not outlive the activity; the flag
     * backs isDestroyed on older platforms.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        isActivityDestroyed = true;
    }
}
