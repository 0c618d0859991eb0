/*
 * Gives a BaseExpandableListFragment its AppPreferences by reading a provider that the constructor
 * stores. M and T follow the fragment's own type parameters and are not used in the injection. A
 * caller builds the injector through create and then calls injectMembers on each fragment.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.models.BaseViewModel;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.view.adapters.BaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseExpandableListFragment_MembersInjector<M extends BaseViewModel, T extends BaseAdapter<M>> implements MembersInjector<BaseExpandableListFragment<M, T>> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseExpandableListFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    // The null guard is an assert, so it is skipped unless assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static <M extends BaseViewModel, T extends BaseAdapter<M>> MembersInjector<BaseExpandableListFragment<M, T>> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseExpandableListFragment_MembersInjector<M, T>(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseExpandableListFragment<M, T> instance) {  
    // Fails fast on a null fragment with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted again for every fragment.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
