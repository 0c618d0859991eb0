/*
 * Supplies a CurrencyFragment with its AppPreferences and CurrencyPresenter by reading two
 * providers that the constructor keeps. injectMembers assigns both fields for each fragment it
 * receives. The static injectMPresenter assigns only the presenter and needs no injector instance.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.CurrencyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyFragment_MembersInjector implements MembersInjector<CurrencyFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<CurrencyPresenter> mPresenterProvider;

  public CurrencyFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<CurrencyPresenter> mPresenterProvider) {  
    // These asserts check for null providers only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CurrencyFragment> create(
      Provider<AppPreferences> mPreferencesProvider,
      Provider<CurrencyPresenter> mPresenterProvider) {  
    return new CurrencyFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CurrencyFragment instance) {  
    // Rejects null before querying either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether fragments share these objects depends on how each provider is bound, since get() is
    // called every time.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(CurrencyFragment instance, Provider<CurrencyPresenter> mPresenterProvider) {
    // Reads only the provider passed in; mPreferences is unchanged.
    instance.mPresenter = mPresenterProvider.get();
  }
}
