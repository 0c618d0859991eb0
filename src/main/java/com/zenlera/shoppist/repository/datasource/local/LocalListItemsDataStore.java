/*
 * Combines the write and read contracts for ListItemDAO and adds a read filtered by list id.
 */
package com.zenlera.shoppist.repository.datasource.local;

import com.zenlera.shoppist.entity.ListItemDAO;

import java.util.List;

import rx.Observable;

public interface LocalListItemsDataStore extends LocalSetData<ListItemDAO>, LocalGetData<ListItemDAO> {

    Observable<List<ListItemDAO>> getItems(String listId);
}
