/*
 * Injects an AddListFragment by setting its mPreferences and mPresenter fields from two providers.
 * The providers are stored by the constructor, which create wraps. injectMembers reads both
 * providers for each fragment it is given. injectMPresenter sets the presenter alone from a
 * provider supplied by the caller.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddListFragment_MembersInjector implements MembersInjector<AddListFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddListPresenter> mPresenterProvider;

  public AddListFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddListPresenter> mPresenterProvider) {  
    // Asserts guard against null providers only when the JVM runs with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddListFragment> create(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddListPresenter> mPresenterProvider) {  
    return new AddListFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddListFragment instance) {  
    // Rejects a null fragment before either provider is read, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Preferences are set before the presenter; each value is whatever its provider returns at
    // this call.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddListFragment instance, Provider<AddListPresenter> mPresenterProvider) {
    // Leaves mPreferences untouched and reads the given provider once.
    instance.mPresenter = mPresenterProvider.get();
  }
}
