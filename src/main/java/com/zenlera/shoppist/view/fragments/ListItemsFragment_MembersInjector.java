/*
 * Fills a ListItemsFragment's mPreferences and mPresenter fields from an AppPreferences provider
 * and a ListItemsPresenter provider held since construction. An injector comes from create or the
 * constructor, and injectMembers is then called per fragment. injectMPresenter sets only the
 * presenter, using a provider passed with the call.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.ListItemsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListItemsFragment_MembersInjector implements MembersInjector<ListItemsFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<ListItemsPresenter> mPresenterProvider;

  public ListItemsFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<ListItemsPresenter> mPresenterProvider) {  
    // Provider null checks use assert and are enforced only with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListItemsFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<ListItemsPresenter> mPresenterProvider) {  
    return new ListItemsFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ListItemsFragment instance) {  
    // Guards against a null fragment before any provider is read, giving a descriptive exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on each injection, preferences before presenter.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ListItemsFragment instance, Provider<ListItemsPresenter> mPresenterProvider) {
    // Leaves mPreferences as it was.
    instance.mPresenter = mPresenterProvider.get();
  }
}
