/*
 * Declares the list-item repository contract. It offers Observable reads of all items, of the
 * items for one list id, or of one item by id. It also offers bulk save, delete and update of
 * model collections, and a clear that returns an int.
 */
package com.zenlera.shoppist.repository;

import android.support.annotation.NonNull;

import com.zenlera.shoppist.models.ListItemModel;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public interface ListItemsRepository {

    Observable<List<ListItemModel>> getItems();

    Observable<List<ListItemModel>> getItems(String listId);

    Observable<ListItemModel> getItem(String id);

    void save(@NonNull Collection<ListItemModel> data);

    void delete(@NonNull Collection<ListItemModel> data);

    void update(@NonNull Collection<ListItemModel> items);

    int clear();
}
