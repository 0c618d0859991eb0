/*
 * Binds the account authenticator service as the system would and asks it to add an account of the
 * app's type. The answer must be an intent for the login screen, flagged as adding an account.
 * Finishing that screen without signing in must report a cancel error through the same response
 * object.
 */
package com.zenlera.shoppist.communication.sync;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import com.zenlera.shoppist.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {

    /**
     * One-element arrays let the anonymous response stub store what its callbacks receive in final
     * fields, which the test body then reads.
     */
    private final Bundle[] result = new Bundle[1];
    private final int[] error = new int[1];

    @Test
    public void addingAnAccountOpensTheSignInWhichReportsACancel() throws Exception {
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                result[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = code;
            }
        };
        // The framework's authenticator stub checks this permission on each call and refuses
        // addAccount without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
        IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent("android.accounts.AccountAuthenticator")))
                .addAccount(response, "com.zenlera.shoppist.account", null, null, new Bundle());
        Intent intent = result[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("IS_ADDING_ACCOUNT", false));

        // The activity is finished right after setup with no sign-in, and that must reach onError
        // with the cancel code.
        Robolectric.buildActivity(LoginActivity.class, intent).setup().get().finish();
        assertEquals(AccountManager.ERROR_CODE_CANCELED, error[0]);
    }
}
