/*
 * Injects only the AppPreferences field of a BaseDialogFragment, from a single Provider. The other
 * injectors in this package also assign a field named mPreferences on their fragments, alongside a
 * presenter.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseDialogFragment_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A null fragment is rejected up front with a NullPointerException whose message names the
    // cause, rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static void injectMPreferences(BaseDialogFragment instance, Provider<AppPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
