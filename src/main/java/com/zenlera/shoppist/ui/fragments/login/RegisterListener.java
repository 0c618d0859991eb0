/*
 * Lets a sign-in screen ask its host activity to show the welcome screen.
 */
package com.zenlera.shoppist.ui.fragments.login;

public interface RegisterListener {

    void showWelcomeFragment();
}
