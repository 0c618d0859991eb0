/*
 * Supplies ListItemsDataRepository instances for Dagger by taking a list-item mapper and a local
 * list-item store from two providers and passing them to the repository constructor. Each call to
 * get asks both providers again, so whether those dependencies are shared is up to the providers.
 */
package com.zenlera.shoppist.repository;

import com.zenlera.shoppist.entity.mappers.ListItemsDAODataMapper;
import com.zenlera.shoppist.repository.datasource.local.LocalListItemsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemsDataRepository_Factory implements Factory<ListItemsDataRepository> {
  private final Provider<ListItemsDAODataMapper> dataMapperProvider;

  private final Provider<LocalListItemsDataStore> storeProvider;

  public ListItemsDataRepository_Factory(Provider<ListItemsDAODataMapper> dataMapperProvider, Provider<LocalListItemsDataStore> storeProvider) {  
    // These asserts run only when assertions are enabled, so with them off null providers are
    // accepted and stored.
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public ListItemsDataRepository get() {  
    return new ListItemsDataRepository(dataMapperProvider.get(), storeProvider.get());
  }

  public static Factory<ListItemsDataRepository> create(Provider<ListItemsDAODataMapper> dataMapperProvider, Provider<LocalListItemsDataStore> storeProvider) {  
    return new ListItemsDataRepository_Factory(dataMapperProvider, storeProvider);
  }
}
