/*
 * Supplies LocalUnitsDataStoreImpl instances for Dagger from a BriteDatabase provider and a
 * Context provider. get passes both to the constructor and then runs member injection. create
 * bundles the dependencies, and every get call returns a new store.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalUnitsDataStoreImpl_Factory implements Factory<LocalUnitsDataStoreImpl> {
  private final MembersInjector<LocalUnitsDataStoreImpl> localUnitsDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  /**
   * These asserts run only when assertions are enabled, so otherwise null arguments are kept
   * without any check.
   */
  public LocalUnitsDataStoreImpl_Factory(MembersInjector<LocalUnitsDataStoreImpl> localUnitsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    assert localUnitsDataStoreImplMembersInjector != null;
    this.localUnitsDataStoreImplMembersInjector = localUnitsDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalUnitsDataStoreImpl get() {  
    // The argument order is database, then Context, as the constructor expects; the injector
    // completes the object after construction.
    return MembersInjectors.injectMembers(localUnitsDataStoreImplMembersInjector, new LocalUnitsDataStoreImpl(dbProvider.get(), contextProvider.get()));
  }

  public static Factory<LocalUnitsDataStoreImpl> create(MembersInjector<LocalUnitsDataStoreImpl> localUnitsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    return new LocalUnitsDataStoreImpl_Factory(localUnitsDataStoreImplMembersInjector, dbProvider, contextProvider);
  }
}
