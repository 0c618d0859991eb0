/*
 * Combines the generic write and read contracts for ListDAO and adds a method that removes list
 * items by a string id.
 */
package com.zenlera.shoppist.repository.datasource.local;

import android.support.annotation.NonNull;

import com.zenlera.shoppist.entity.ListDAO;

public interface LocalListDataStore extends LocalSetData<ListDAO>,
                                            LocalGetData<ListDAO> {

    void deleteListItems(@NonNull String id);
}
