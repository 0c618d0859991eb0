/*
 * Supplies LocalCurrencyDataStoreImpl instances for Dagger. get asks the BriteDatabase and Context
 * providers for values, passes them to the constructor, and then applies member injection. create
 * bundles the injector and the providers. No instance is cached here, so each get yields a new
 * store.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalCurrencyDataStoreImpl_Factory implements Factory<LocalCurrencyDataStoreImpl> {
  private final MembersInjector<LocalCurrencyDataStoreImpl> localCurrencyDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  /**
   * With assertions disabled, which is the usual runtime setting, these checks do nothing and null
   * arguments are kept.
   */
  public LocalCurrencyDataStoreImpl_Factory(MembersInjector<LocalCurrencyDataStoreImpl> localCurrencyDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    assert localCurrencyDataStoreImplMembersInjector != null;
    this.localCurrencyDataStoreImplMembersInjector = localCurrencyDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalCurrencyDataStoreImpl get() {  
    // The constructor takes the database first and the Context second; the injector completes the
    // object after construction.
    return MembersInjectors.injectMembers(localCurrencyDataStoreImplMembersInjector, new LocalCurrencyDataStoreImpl(dbProvider.get(), contextProvider.get()));
  }

  public static Factory<LocalCurrencyDataStoreImpl> create(MembersInjector<LocalCurrencyDataStoreImpl> localCurrencyDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    return new LocalCurrencyDataStoreImpl_Factory(localCurrencyDataStoreImplMembersInjector, dbProvider, contextProvider);
  }
}
