/*
 * Supplies LocalCategoryDataStoreImpl instances for Dagger. get builds the store from a
 * BriteDatabase provider and a Context provider, then applies member injection to the new object.
 * create bundles the injector and the two providers into a factory. Every get call repeats the
 * whole build, so scoping has to be handled by the caller.
 */
package com.zenlera.shoppist.repository.datasource.local.database;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalCategoryDataStoreImpl_Factory implements Factory<LocalCategoryDataStoreImpl> {
  private final MembersInjector<LocalCategoryDataStoreImpl> localCategoryDataStoreImplMembersInjector;

  private final Provider<BriteDatabase> dbProvider;

  private final Provider<Context> contextProvider;

  /**
   * These asserts are checked only when assertions are enabled, so with them off null arguments
   * are accepted and stored.
   */
  public LocalCategoryDataStoreImpl_Factory(MembersInjector<LocalCategoryDataStoreImpl> localCategoryDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    assert localCategoryDataStoreImplMembersInjector != null;
    this.localCategoryDataStoreImplMembersInjector = localCategoryDataStoreImplMembersInjector;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalCategoryDataStoreImpl get() {  
    // The arguments follow the constructor's order, database first and then Context; member
    // injection runs only after construction finishes.
    return MembersInjectors.injectMembers(localCategoryDataStoreImplMembersInjector, new LocalCategoryDataStoreImpl(dbProvider.get(), contextProvider.get()));
  }

  public static Factory<LocalCategoryDataStoreImpl> create(MembersInjector<LocalCategoryDataStoreImpl> localCategoryDataStoreImplMembersInjector, Provider<BriteDatabase> dbProvider, Provider<Context> contextProvider) {  
    return new LocalCategoryDataStoreImpl_Factory(localCategoryDataStoreImplMembersInjector, dbProvider, contextProvider);
  }
}
