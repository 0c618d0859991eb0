/*
 * Generic read contract: getItems returns an Observable list, and getItem returns one item by
 * string id.
 */
package com.zenlera.shoppist.repository.datasource.local;

import java.util.List;

import rx.Observable;

public interface LocalGetData<T> {

    Observable<List<T>> getItems();

    Observable<T> getItem(String id);
}
