/*
 * Sets the AppPreferences and ListPresenter fields of a ListFragment from two providers that
 * create or the constructor stores. injectMembers fills both fields for each fragment.
 * injectMPresenter sets only the presenter, taking its provider as an argument.
 */
package com.zenlera.shoppist.view.fragments;

import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.ListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<AppPreferences> mPreferencesProvider;

  private final Provider<ListPresenter> mPresenterProvider;

  public ListFragment_MembersInjector(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<ListPresenter> mPresenterProvider) {  
    // Asserts here are active only when the JVM enables assertions.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListFragment> create(
      Provider<AppPreferences> mPreferencesProvider, 
      Provider<ListPresenter> mPresenterProvider) {  
    return new ListFragment_MembersInjector(mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {  
    // Null input fails with a clear message before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read at every call, so the binding decides whether instances are shared.
    instance.mPreferences = mPreferencesProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ListFragment instance, Provider<ListPresenter> mPresenterProvider) {
    // mPreferences is not touched.
    instance.mPresenter = mPresenterProvider.get();
  }
}
