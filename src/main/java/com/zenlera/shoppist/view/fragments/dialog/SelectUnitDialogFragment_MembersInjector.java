/*
 * Assigns a SelectUnitDialogFragment the AppPreferences and SelectUnitPresenter produced by two
 * Providers. create and the constructor only store the Providers, and nothing is fetched until
 * injectMembers runs, so a Provider that cannot supply its object fails only at injection time.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.SelectUnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUnitDialogFragment_MembersInjector implements MembersInjector<SelectUnitDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<SelectUnitPresenter> mPresenterProvider;

  public SelectUnitDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<SelectUnitPresenter> mPresenterProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectUnitDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<SelectUnitPresenter> mPresenterProvider) {  
    return new SelectUnitDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectUnitDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call, so injecting the same fragment twice replaces its
    // preferences and presenter with whatever the Providers return the second time.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SelectUnitDialogFragment instance, Provider<SelectUnitPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
