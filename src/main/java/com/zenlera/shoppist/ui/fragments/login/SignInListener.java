package com.zenlera.shoppist.ui.fragments.login;

public interface SignInListener {

    /** Opens the form for the action (CredentialsFragment.ACTION_*), its e-mail field filled in. */
    void showCredentialsFragment(String action, String email);
}
