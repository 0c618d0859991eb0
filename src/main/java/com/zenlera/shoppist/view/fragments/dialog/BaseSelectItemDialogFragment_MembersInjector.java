/*
 * Injects the AppPreferences field into any BaseSelectItemDialogFragment, whatever BaseViewModel
 * subtype T it uses. The type parameter only keeps the MembersInjector typed, because the
 * injection itself never touches T.
 */
package com.zenlera.shoppist.view.fragments.dialog;

import com.zenlera.shoppist.models.BaseViewModel;
import com.zenlera.shoppist.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSelectItemDialogFragment_MembersInjector<T extends BaseViewModel> implements MembersInjector<BaseSelectItemDialogFragment<T>> {
  private final Provider<AppPreferences> mPreferencesProvider;

  public BaseSelectItemDialogFragment_MembersInjector(Provider<AppPreferences> mPreferencesProvider) {  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * T is inferred from the caller's target type, so the same kind of Provider can back injectors
   * for different item model types without casts.
   */
  public static <T extends BaseViewModel> MembersInjector<BaseSelectItemDialogFragment<T>> create(Provider<AppPreferences> mPreferencesProvider) {  
    return new BaseSelectItemDialogFragment_MembersInjector<T>(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseSelectItemDialogFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
  }
}
