/*
 * Fills the two injectable fields of an AddCategoryFragment, its AppPreferences and its
 * AddCategoryPresenter, from providers captured when the injector is built. A caller gets an
 * injector through create or the constructor, then calls injectMembers once per fragment.
 * injectMPresenter sets only the presenter and takes its provider per call.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCategoryFragment_MembersInjector implements MembersInjector<AddCategoryFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddCategoryPresenter> mPresenterProvider;

  public AddCategoryFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddCategoryPresenter> mPresenterProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCategoryFragment> create(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddCategoryPresenter> mPresenterProvider) {  
    return new AddCategoryFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCategoryFragment instance) {  
    // A null fragment would fail at the first field write anyway; this fails first, with a clear
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share one instance depends on how
    // the providers are bound.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddCategoryFragment instance, Provider<AddCategoryPresenter> mPresenterProvider) {
    // Only mPresenter changes; mPreferences keeps whatever value it already had.
    instance.mPresenter = mPresenterProvider.get();
  }
}
