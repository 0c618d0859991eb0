/*
 * Assigns an AppPreferences from a provider to the mPreferences field of a BaseAddElementFragment.
 * create or the constructor captures the provider once. injectMembers then reads it anew for every
 * fragment passed in.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAddElementFragment_MembersInjector implements MembersInjector<BaseAddElementFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseAddElementFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    // Checked only when assertions are enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BaseAddElementFragment> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseAddElementFragment_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseAddElementFragment instance) {  
    // A null fragment gets a descriptive NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
  }
}
