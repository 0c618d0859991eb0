/*
 * Gives a SelectCategoryDialogFragment its preferences and SelectCategoryPresenter by calling
 * get() on two Providers stored at construction. This class does not build fragments: an existing
 * instance is handed to injectMembers, which overwrites whatever both fields held before.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.SelectCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCategoryDialogFragment_MembersInjector implements MembersInjector<SelectCategoryDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<SelectCategoryPresenter> mPresenterProvider;

  public SelectCategoryDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider, Provider<SelectCategoryPresenter> mPresenterProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCategoryDialogFragment> create(Provider<AppPreferences> mPreferencesProvider, Provider<SelectCategoryPresenter> mPresenterProvider) {  
    return new SelectCategoryDialogFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCategoryDialogFragment instance) {
    // The explicit check throws even when assertions are disabled, and it does so before either
    // Provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * With a null instance, Java evaluates the right-hand side first, so the presenter Provider is
   * still asked for an object before the assignment throws.
   */
  public static void injectMPresenter(SelectCategoryDialogFragment instance, Provider<SelectCategoryPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
