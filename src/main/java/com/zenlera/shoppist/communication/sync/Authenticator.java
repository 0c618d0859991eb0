/*
 * Answers the AccountManager for this app's accounts. Adding an account, updating credentials or
 * asking for a token that isn't cached returns an intent that opens LoginActivity, carrying the
 * caller's response and the token type. A cached token is returned directly with the account's
 * name and type.
 */
package com.zenlera.shoppist.communication.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlera.shoppist.ui.activities.LoginActivity;

/** The com.zenlera.shoppist.account authenticator: adding an account, or a missing token, opens the sign-in. */
public class Authenticator extends AbstractAccountAuthenticator {

    private final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A bundle holding KEY_INTENT makes the AccountManager launch that activity; the response
     * passed inside lets the activity report its result to the caller.
     */
    private Bundle signIn(AccountAuthenticatorResponse response, String authTokenType, boolean isAddingAccount) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // LoginActivity reads these extras by these exact key names.
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra("IS_ADDING_ACCOUNT", isAddingAccount);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return signIn(response, authTokenType, true);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // No confirmation step; null tells the AccountManager there is no result to return here.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // peekAuthToken only reads the cached token, so null means nothing is cached for this
        // type.
        String token = AccountManager.get(context).peekAuthToken(account, authTokenType);
        if (token == null) {
            return signIn(response, authTokenType, false);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type itself serves as its label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return signIn(response, authTokenType, false);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // No feature is reported as supported, so any feature check fails.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
