/*
 * Specializes LocalDataStore for ProductDAO and adds no methods of its own.
 */
package com.zenlera.shoppist.repository.datasource.local;

import com.zenlera.shoppist.entity.ProductDAO;

public interface LocalGoodsDataStore extends LocalDataStore<ProductDAO> {

}
