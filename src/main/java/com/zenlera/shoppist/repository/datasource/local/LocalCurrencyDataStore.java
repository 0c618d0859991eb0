/*
 * Specializes LocalDataStore for CurrencyDAO and adds no methods of its own.
 */
package com.zenlera.shoppist.repository.datasource.local;

import com.zenlera.shoppist.entity.CurrencyDAO;

public interface LocalCurrencyDataStore extends LocalDataStore<CurrencyDAO> {
}
