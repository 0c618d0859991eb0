/*
 * Sets the mPreferences field of a BaseEDSListFragment from an AppPreferences provider stored at
 * construction. The type parameters M and T only mirror those of the fragment, so one injector
 * class serves any pairing of model and adapter. Nothing in the injection depends on M or T.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.models.BaseViewModel;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.view.adapters.BaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEDSListFragment_MembersInjector<M extends BaseViewModel, T extends BaseAdapter<M>> implements MembersInjector<BaseEDSListFragment<M, T>> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseEDSListFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    // This assert rejects a null provider only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static <M extends BaseViewModel, T extends BaseAdapter<M>> MembersInjector<BaseEDSListFragment<M, T>> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseEDSListFragment_MembersInjector<M, T>(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseEDSListFragment<M, T> instance) {  
    // Throws with a clear message before reading the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reads the provider on each call, so repeated injections can receive different instances
    // depending on the binding.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
