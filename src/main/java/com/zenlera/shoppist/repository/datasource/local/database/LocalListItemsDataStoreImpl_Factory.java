/*
 * Supplies LocalListItemsDataStoreImpl instances for Dagger using only a BriteDatabase provider.
 * get passes the database to the constructor, then runs the members injector on the new object.
 * create builds a factory from the injector and the provider, and no instance is kept between get
 * calls.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalListItemsDataStoreImpl_Factory implements Factory<LocalListItemsDataStoreImpl> {
  private final MembersInjector<LocalListItemsDataStoreImpl> localListItemsDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  /**
   * These asserts are enforced only when assertions are enabled; with them off, null arguments are
   * accepted and stored.
   */
  public LocalListItemsDataStoreImpl_Factory(MembersInjector<LocalListItemsDataStoreImpl> localListItemsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider) {  
    assert localListItemsDataStoreImplMembersInjector != null;
    this.localListItemsDataStoreImplMembersInjector = localListItemsDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocalListItemsDataStoreImpl get() {  
    // Injection is applied to the freshly constructed store, so any injected members are set only
    // after the constructor has run.
    return MembersInjectors.injectMembers(localListItemsDataStoreImplMembersInjector, new LocalListItemsDataStoreImpl(dbProvider.get()));
  }

  public static Factory<LocalListItemsDataStoreImpl> create(MembersInjector<LocalListItemsDataStoreImpl> localListItemsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider) {  
    return new LocalListItemsDataStoreImpl_Factory(localListItemsDataStoreImplMembersInjector, dbProvider);
  }
}
