/*
 * Assigns an AddGoodsDialogFragment its AppPreferences and AddGoodsPresenter, taking each from a
 * Provider passed to create or to the constructor. injectMembers rejects a null fragment and then
 * fills both fields, preferences first. The static injectMPresenter sets only the presenter.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGoodsDialogFragment_MembersInjector implements MembersInjector<AddGoodsDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<AddGoodsPresenter> mPresenterProvider;

  public AddGoodsDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<AddGoodsPresenter> mPresenterProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddGoodsDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<AddGoodsPresenter> mPresenterProvider) {  
    return new AddGoodsDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddGoodsDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the presenter Provider on the next line throws, the preferences field has already been
    // replaced, so a failed injection can leave the fragment half filled.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(AddGoodsDialogFragment instance, Provider<AddGoodsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
