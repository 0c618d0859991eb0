/*
 * Sets the mPreferences and mPresenter fields of a UnitFragment. The presenter is typed as
 * UnitsPresenter and comes, like the AppPreferences, from a provider stored at construction.
 * injectMembers fills both fields per fragment. injectMPresenter fills only the presenter, from a
 * provider passed in.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.UnitsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitFragment_MembersInjector implements MembersInjector<UnitFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<UnitsPresenter> mPresenterProvider;

  public UnitFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<UnitsPresenter> mPresenterProvider) {  
    // Assert checks run only with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<UnitsPresenter> mPresenterProvider) {  
    return new UnitFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitFragment instance) {  
    // Null fragments fail here with a clear message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh get() calls on each injection.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(UnitFragment instance, Provider<UnitsPresenter> mPresenterProvider) {
    // mPreferences keeps its current value.
    instance.mPresenter = mPresenterProvider.get();
  }
}
