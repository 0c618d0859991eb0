/*
 * Specializes LocalDataStore for CategoryDAO and adds no methods of its own.
 */
package com.zenlera.shoppist.repository.datasource.local;

import com.zenlera.shoppist.entity.CategoryDAO;

public interface LocalCategoryDataStore extends LocalDataStore<CategoryDAO> {
}
