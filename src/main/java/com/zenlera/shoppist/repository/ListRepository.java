/*
 * Declares the shopping-list repository contract: an Observable of list models, bulk save, delete
 * and update, removal of a list's items by string id, and clear.
 */
package com.zenlera.shoppist.repository;

import android.support.annotation.NonNull;

import com.zenlera.shoppist.models.ListModel;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public interface ListRepository {

    Observable<List<ListModel>> getItems();

    void save(@NonNull Collection<ListModel> data);

    void delete(@NonNull Collection<ListModel> data);

    void update(@NonNull Collection<ListModel> items);

    void deleteListItems(@NonNull String id);

    int clear();
}
