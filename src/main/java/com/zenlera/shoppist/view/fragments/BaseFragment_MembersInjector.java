/*
 * Fills the mPreferences field of a BaseFragment from an AppPreferences provider. injectMembers
 * uses the provider stored by the constructor. The static injectMPreferences instead takes a
 * provider for that single call and needs no injector instance.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    // The check runs only with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseFragment_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    // Null fragments are refused before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, this uses the provider passed in and performs no null check of its own
   * on the fragment.
   */
  public static void injectMPreferences(BaseFragment instance, Provider<AppPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
