/*
 * Supplies LocalGoodsDataStoreImpl instances for Dagger from a BriteDatabase provider and a
 * Context provider, and runs member injection on each new store before returning it. create wraps
 * the three dependencies, and each get call builds a new store.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalGoodsDataStoreImpl_Factory implements Factory<LocalGoodsDataStoreImpl> {
  private final MembersInjector<LocalGoodsDataStoreImpl> localGoodsDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  /**
   * These asserts apply only when assertions are enabled; otherwise null arguments pass through
   * and are stored.
   */
  public LocalGoodsDataStoreImpl_Factory(MembersInjector<LocalGoodsDataStoreImpl> localGoodsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    assert localGoodsDataStoreImplMembersInjector != null;
    this.localGoodsDataStoreImplMembersInjector = localGoodsDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalGoodsDataStoreImpl get() {  
    // Construction must finish before injection because the injector works on the built instance;
    // the database comes before the Context.
    return MembersInjectors.injectMembers(localGoodsDataStoreImplMembersInjector, new LocalGoodsDataStoreImpl(dbProvider.get(), contextProvider.get()));
  }

  public static Factory<LocalGoodsDataStoreImpl> create(MembersInjector<LocalGoodsDataStoreImpl> localGoodsDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    return new LocalGoodsDataStoreImpl_Factory(localGoodsDataStoreImplMembersInjector, dbProvider, contextProvider);
  }
}
