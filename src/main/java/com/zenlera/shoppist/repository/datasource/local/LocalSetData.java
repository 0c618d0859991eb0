/*
 * Generic write contract: save, delete or update one item or a whole collection, plus a clear that
 * returns an int.
 */
package com.zenlera.shoppist.repository.datasource.local;

import java.util.Collection;

public interface LocalSetData<T> {

    void save(T item);

    void delete(T item);

    void update(T item);

    void save(Collection<T> item);

    void delete(Collection<T> item);

    void update(Collection<T> item);

    int clear();
}
