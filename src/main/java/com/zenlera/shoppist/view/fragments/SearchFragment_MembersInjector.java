/*
 * Gives a SearchFragment its AppPreferences and SearchPresenter, reading each from a provider
 * stored by the constructor. injectMembers sets both fields for every fragment passed in. The
 * static injectMPresenter sets only the presenter, from a provider given at call time.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<SearchPresenter> mPresenterProvider;

  public SearchFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<SearchPresenter> mPresenterProvider) {  
    // These checks apply only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<SearchPresenter> mPresenterProvider) {  
    return new SearchFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {  
    // Refuses null with a descriptive exception before calling either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so sharing of instances follows the provider bindings.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(SearchFragment instance, Provider<SearchPresenter> mPresenterProvider) {
    // Only the presenter field changes here.
    instance.mPresenter = mPresenterProvider.get();
  }
}
