/*
 * Sets the AppPreferences and AddListItemPresenter fields of an AddListItemFragment from providers
 * that the constructor stores. Build the injector with create or the constructor before injecting.
 * injectMembers then fills both fields for each fragment passed to it. injectMPresenter assigns
 * only the presenter, using a provider supplied with the call rather than the stored one.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddListItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddListItemFragment_MembersInjector implements MembersInjector<AddListItemFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddListItemPresenter> mPresenterProvider;

  public AddListItemFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddListItemPresenter> mPresenterProvider) {  
    // Assert-based checks, active only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddListItemFragment> create(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<AddListItemPresenter> mPresenterProvider) {  
    return new AddListItemFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddListItemFragment instance) {  
    // Null input stops here with a descriptive exception, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every injection, not cached in the injector.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddListItemFragment instance, Provider<AddListItemPresenter> mPresenterProvider) {
    // Does not touch mPreferences.
    instance.mPresenter = mPresenterProvider.get();
  }
}
