/*
 * Supplies LocalListDataStoreImpl instances for Dagger. Unlike several sibling factories, the
 * constructor here needs only a BriteDatabase and no Context. get builds the store and then
 * applies member injection, and create wraps the injector and the database provider.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalListDataStoreImpl_Factory implements Factory<LocalListDataStoreImpl> {
  private final MembersInjector<LocalListDataStoreImpl> localListDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  /**
   * These asserts are checked only when assertions are enabled, so otherwise null arguments are
   * stored unchecked.
   */
  public LocalListDataStoreImpl_Factory(MembersInjector<LocalListDataStoreImpl> localListDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider) {  
    assert localListDataStoreImplMembersInjector != null;
    this.localListDataStoreImplMembersInjector = localListDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalListDataStoreImpl get() {  
    // The database provider is queried on every call, and each call returns a newly injected
    // store.
    return MembersInjectors.injectMembers(localListDataStoreImplMembersInjector, new LocalListDataStoreImpl(dbProvider.get()));
  }

  public static Factory<LocalListDataStoreImpl> create(MembersInjector<LocalListDataStoreImpl> localListDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider) {  
    return new LocalListDataStoreImpl_Factory(localListDataStoreImplMembersInjector, dbProvider);
  }
}
