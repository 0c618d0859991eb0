/*
 * Fills an AddCurrencyDialogFragment's preferences and presenter fields from two Providers that
 * are held from construction onward. A caller builds one through create, then calls injectMembers
 * once per fragment instance, and each call asks both Providers again via get(). The fragment
 * fields are assigned directly, so they must stay non-private and in this package.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddCurrencyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCurrencyDialogFragment_MembersInjector implements MembersInjector<AddCurrencyDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddCurrencyPresenter> mPresenterProvider;

  public AddCurrencyDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<AddCurrencyPresenter> mPresenterProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null Provider is stored
    // and fails later at get() with a NullPointerException.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCurrencyDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<AddCurrencyPresenter> mPresenterProvider) {  
    return new AddCurrencyDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCurrencyDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddCurrencyDialogFragment instance, Provider<AddCurrencyPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
