/*
 * Injects a GoodsFragment, setting mPreferences and mPresenter from providers stored when the
 * injector is created. Callers build it with create and call injectMembers per fragment.
 * injectMPresenter updates the presenter alone, from a caller-supplied provider.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.GoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsFragment_MembersInjector implements MembersInjector<GoodsFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<GoodsPresenter> mPresenterProvider;

  public GoodsFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<GoodsPresenter> mPresenterProvider) {  
    // Asserted, so a null provider is caught here only with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<GoodsPresenter> mPresenterProvider) {  
    return new GoodsFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsFragment instance) {  
    // A null fragment is refused with a descriptive exception before any get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come fresh from the providers on every call.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(GoodsFragment instance, Provider<GoodsPresenter> mPresenterProvider) {
    // Sets only mPresenter, leaving mPreferences as it was.
    instance.mPresenter = mPresenterProvider.get();
  }
}
