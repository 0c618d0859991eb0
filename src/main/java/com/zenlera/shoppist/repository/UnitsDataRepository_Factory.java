/*
 * Supplies UnitsDataRepository instances for Dagger from a units mapper provider and a local units
 * store provider. The static create method builds the factory, and get builds a repository.
 */
package com.zenlera.shoppist.repository;

import com.zenlera.shoppist.entity.mappers.UnitsDAODataMapper;
import com.zenlera.shoppist.repository.datasource.local.LocalUnitsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitsDataRepository_Factory implements Factory<UnitsDataRepository> {
  private final Provider<UnitsDAODataMapper> dataMapperProvider;

  private final Provider<LocalUnitsDataStore> storeProvider;

  public UnitsDataRepository_Factory(Provider<UnitsDAODataMapper> dataMapperProvider, Provider<LocalUnitsDataStore> storeProvider) {  
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public UnitsDataRepository get() {  
    // Every call constructs a new repository, so single-instance behaviour must come from whatever
    // holds this factory.
    return new UnitsDataRepository(dataMapperProvider.get(), storeProvider.get());
  }

  public static Factory<UnitsDataRepository> create(Provider<UnitsDAODataMapper> dataMapperProvider, Provider<LocalUnitsDataStore> storeProvider) {  
    return new UnitsDataRepository_Factory(dataMapperProvider, storeProvider);
  }
}
