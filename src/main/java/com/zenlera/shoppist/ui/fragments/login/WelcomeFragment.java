/*
 * Shows a greeting with the current Parse user's name and a button that finishes the host
 * activity.
 */
package com.zenlera.shoppist.ui.fragments.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseUser;
import com.zenlera.shoppist.R;

/** Greets a newly registered user; its button closes the sign-in. */
public class WelcomeFragment extends Fragment {

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_welcome, container, false);
        // With no current user, the greeting gets an empty name rather than failing.
        ParseUser user = ParseUser.getCurrentUser();
        ((TextView) view.findViewById(R.id.welcome_text)).setText(
                getString(R.string.login_welcome, user == null ? "" : user.getUsername()));
        view.findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity ends the whole sign-in flow, not only this screen.
                getActivity().finish();
            }
        });
        return view;
    }
}
