/*
 * Wires a MoveListItemsDialogFragment to its AppPreferences and MoveListItemsPresenter. The
 * constructor captures both Providers once, and injectMembers then reads them in a fixed order,
 * preferences before presenter, each time a fragment is injected. injectMPresenter replaces just
 * the presenter, using whatever Provider is passed in rather than the one held here.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.MoveListItemsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveListItemsDialogFragment_MembersInjector implements MembersInjector<MoveListItemsDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<MoveListItemsPresenter> mPresenterProvider;

  public MoveListItemsDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<MoveListItemsPresenter> mPresenterProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This factory can be used in place of the constructor. It only forwards both Providers, so the
   * same non-null rule applies.
   */
  public static MembersInjector<MoveListItemsDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<MoveListItemsPresenter> mPresenterProvider) {  
    return new MoveListItemsDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MoveListItemsDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MoveListItemsDialogFragment instance, Provider<MoveListItemsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
