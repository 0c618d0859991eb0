/*
 * Wires a CategoryFragment by giving it an AppPreferences and a CategoryPresenter taken from two
 * stored providers. Obtain the injector through create, then call injectMembers for each fragment
 * to set both fields. injectMPresenter sets just the presenter, from a provider handed in with the
 * call.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.CategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<CategoryPresenter> mPresenterProvider;

  public CategoryFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<CategoryPresenter> mPresenterProvider) {  
    // Both provider checks are asserts and run only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<CategoryPresenter> mPresenterProvider) {  
    return new CategoryFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {  
    // Reports a null fragment with a descriptive message instead of failing at the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are read at every injection, preferences first, then presenter.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(CategoryFragment instance, Provider<CategoryPresenter> mPresenterProvider) {
    // mPreferences is left as it was.
    instance.mPresenter = mPresenterProvider.get();
  }
}
