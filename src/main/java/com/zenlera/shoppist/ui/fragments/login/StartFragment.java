/*
 * Two buttons ask the host activity, as a SignInListener, to open the credentials form for sign-in
 * or for registration.
 */
package com.zenlera.shoppist.ui.fragments.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.shoppist.R;

/** The first sign-in screen: sign in or register. */
public class StartFragment extends Fragment {

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_start, container, false);
        // Cast once when the view is built and shared by both handlers; an activity that does not
        // implement SignInListener fails here with a ClassCastException.
        final SignInListener listener = (SignInListener) getActivity();
        view.findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null e-mail opens the form with an empty e-mail field.
                listener.showCredentialsFragment(CredentialsFragment.ACTION_SIGN_IN, null);
            }
        });
        view.findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showCredentialsFragment(CredentialsFragment.ACTION_REGISTER, null);
            }
        });
        return view;
    }
}
