/*
 * Supplies an AddUnitsDialogFragment with its preferences and AddUnitPresenter through the two
 * Providers kept in final fields. Each injectMembers call makes two fresh get() lookups, so
 * whether repeated injections share objects depends on how those Providers are scoped.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddUnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUnitsDialogFragment_MembersInjector implements MembersInjector<AddUnitsDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddUnitPresenter> mPresenterProvider;

  public AddUnitsDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<AddUnitPresenter> mPresenterProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddUnitsDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<AddUnitPresenter> mPresenterProvider) {  
    return new AddUnitsDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddUnitsDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this method does not check the fragment for null, so a null instance
   * surfaces as a NullPointerException on the assignment. It also leaves mPreferences as it was.
   */
  public static void injectMPresenter(AddUnitsDialogFragment instance, Provider<AddUnitPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
