/*
 * One form serves three actions chosen by the "action" argument: it shows the forgot-password link
 * only for sign-in, hides the password for reset and relabels the button. A submit checks the
 * fields, shows the activity's progress and starts the matching Parse request; each callback goes
 * through onDone, which drops results once the fragment is detached and shows errors. A sign-in or
 * registration then hands an account intent to the activity, which must implement AuthListener,
 * and also SignInListener and ResetPasswordListener where those paths are used.
 */
package com.zenlera.shoppist.ui.fragments.login;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The e-mail and password form that signs in, registers, or (e-mail only) asks for a password reset. */
public class CredentialsFragment extends Fragment implements View.OnClickListener {

    public static final String ACTION_SIGN_IN = "sign_in";
    public static final String ACTION_REGISTER = "register";
    public static final String ACTION_RESET_PASSWORD = "reset_password";

    /**
     * Read from the arguments in onCreateView; on submit, any value other than register or
     * reset_password behaves as sign-in.
     */
    private String action;
    private EditText email;
    private EditText password;
    private TextView message;

    public static CredentialsFragment newInstance(String action, String email) {
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("email", email);
        CredentialsFragment fragment = new CredentialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_credentials, container, false);
        action = getArguments().getString("action");
        email = view.findViewById(R.id.email);
        password = view.findViewById(R.id.password);
        message = view.findViewById(R.id.message);
        email.setText(getArguments().getString("email"));
        Button submit = view.findViewById(R.id.submit_button);
        submit.setOnClickListener(this);
        View forgotPassword = view.findViewById(R.id.forgot_password);
        forgotPassword.setVisibility(ACTION_SIGN_IN.equals(action) ? View.VISIBLE : View.GONE);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            // Opens the reset form with the e-mail typed so far, trimmed.
            @Override
            public void onClick(View v) {
                ((SignInListener) getActivity()).showCredentialsFragment(ACTION_RESET_PASSWORD,
                        email.getText().toString().trim());
            }
        });
        if (ACTION_REGISTER.equals(action)) {
            submit.setText(R.string.login_register);
        } else if (ACTION_RESET_PASSWORD.equals(action)) {
            submit.setText(R.string.login_reset_password);
            password.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The password is used exactly as typed, spaces included.
        final String mail = email.getText().toString().trim();
        final String pass = password.getText().toString();
        boolean reset = ACTION_RESET_PASSWORD.equals(action);
        // Reset needs only an e-mail; the other actions also need a non-empty password. When a
        // field is missing, no request is sent and the message names what is required.
        if (mail.isEmpty() || (!reset && pass.isEmpty())) {
            message.setText(reset ? R.string.login_enter_email : R.string.login_enter_credentials);
            return;
        }
        message.setText(null);
        ((AuthListener) getActivity()).setProgressVisible(true);
        if (reset) {
            ParseUser.requestPasswordResetInBackground(mail, e -> {
                if (onDone(e)) {
                    Toast.makeText(getContext(), getString(R.string.login_reset_sent, mail), Toast.LENGTH_LONG).show();
                    ((ResetPasswordListener) getActivity()).popBackStack();
                }
            });
        } else if (ACTION_REGISTER.equals(action)) {
            // The e-mail serves as both the username and the e-mail address of the new account.
            ParseUser user = new ParseUser();
            user.setUsername(mail);
            user.setEmail(mail);
            user.setPassword(pass);
            // The lambda captures user, so signedIn gets the object that was just registered.
            user.signUpInBackground(e -> {
                if (onDone(e)) {
                    signedIn(user, pass, true);
                }
            });
        } else {
            ParseUser.logInInBackground(mail, pass, (user, e) -> {
                if (onDone(e)) {
                    signedIn(user, pass, false);
                }
            });
        }
    }

    /** True when the request succeeded and the screen is still shown; an error is shown here. */
    private boolean onDone(ParseException e) {
        // A response that arrives after the fragment has left its activity is dropped, because
        // getActivity and getContext would then be null.
        if (!isAdded()) {
            return false;
        }
        // On error the progress hides and the formatted message shows; on success the progress
        // stays up for the caller.
        if (e != null) {
            ((AuthListener) getActivity()).hideProgress();
            message.setText(ErrorMessageFormatter.format(getContext(), e.getMessage()));
        }
        return e == null;
    }

    /** The progress stays up: the activity closes, or first syncs a new user's data. */
    private void signedIn(ParseUser user, String pass, boolean isNewUser) {
        Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, user.getUsername());
        // Name, type and auth token go under AccountManager's standard keys, with the session
        // token serving as the auth token.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.zenlera.shoppist.account");
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, user.getSessionToken());
        intent.putExtra("USER_PASS", pass);
        // Passes on whether the activity was opened to add an account, false when the flag is
        // absent.
        intent.putExtra("IS_ADDING_ACCOUNT", getActivity().getIntent().getBooleanExtra("IS_ADDING_ACCOUNT", false));
        ((AuthListener) getActivity()).onAuthResult(intent, isNewUser);
    }
}
