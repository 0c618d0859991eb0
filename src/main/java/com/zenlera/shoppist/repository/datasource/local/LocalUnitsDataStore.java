/*
 * Specializes LocalDataStore for UnitDAO and adds no methods of its own.
 */
package com.zenlera.shoppist.repository.datasource.local;

import com.zenlera.shoppist.entity.UnitDAO;

public interface LocalUnitsDataStore extends LocalDataStore<UnitDAO> {
}
