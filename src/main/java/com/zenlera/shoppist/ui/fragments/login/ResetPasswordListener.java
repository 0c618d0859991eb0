/*
 * Lets the reset form return to the previous screen once the reset mail is requested.
 */
package com.zenlera.shoppist.ui.fragments.login;

public interface ResetPasswordListener {

    void popBackStack();
}
