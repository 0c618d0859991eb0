/*
 * Sets the mPreferences field of a BaseListFragment from an AppPreferences provider captured by
 * the constructor. M and T only match the fragment's type parameters, so the same injector logic
 * fits any model and adapter types. injectMembers reads the provider once per fragment.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.models.BaseViewModel;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.view.adapters.BaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<M extends BaseViewModel, T extends BaseAdapter<M>> implements MembersInjector<BaseListFragment<M, T>> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseListFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    // A null provider is caught here only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static <M extends BaseViewModel, T extends BaseAdapter<M>> MembersInjector<BaseListFragment<M, T>> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseListFragment_MembersInjector<M, T>(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<M, T> instance) {  
    // Stops on null input with a clear exception before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew rather than reusing an earlier value.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
