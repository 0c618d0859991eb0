package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.view.View;

import com.parse.ParseUser;
import com.zenlera.shoppist.util.ActivityNavigator;

/** A tap on the drawer header opens sign-in when no user is signed in. */
public class DrawerHeaderClickListener implements View.OnClickListener {

    private final Activity activity;

    public DrawerHeaderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ParseUser.getCurrentUser() == null) {
            ActivityNavigator.startActivity(activity, LoginActivity.class, v, null);
        }
    }
}
