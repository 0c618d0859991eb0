/*
 * Connects UnitsRepository to the local unit store, using the mapper to convert between UnitModel
 * and UnitDAO in both directions. Reads map each DAO or DAO list emitted by the store into models.
 * Writes convert the incoming models to DAOs first and then pass them to the store.
 */
package com.zenlera.shoppist.repository;

import android.support.annotation.NonNull;

import com.zenlera.shoppist.entity.UnitDAO;
import com.zenlera.shoppist.entity.mappers.UnitsDAODataMapper;
import com.zenlera.shoppist.models.UnitModel;
import com.zenlera.shoppist.repository.datasource.local.LocalUnitsDataStore;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class UnitsDataRepository implements UnitsRepository {

    private final UnitsDAODataMapper mDataMapper;
    private final LocalUnitsDataStore mDataStore;

    @Inject
    public UnitsDataRepository(UnitsDAODataMapper dataMapper, LocalUnitsDataStore store) {
        mDataMapper = dataMapper;
        mDataStore = store;
    }

    @Override
    public Observable<List<UnitModel>> getItems() {
        // The mapping runs on each emitted list when the Observable emits, not at the time of this
        // call.
        final Observable<List<UnitDAO>> items = mDataStore.getItems();
        return items
                .map(mDataMapper::transformFromDAO);
    }

    @Override
    public Observable<UnitModel> getItem(String id) {
        final Observable<UnitDAO> item = mDataStore.getItem(id);
        return item
                .map(mDataMapper::transformFromDAO);
    }

    @Override
    public void save(@NonNull Collection<UnitModel> data) {
        // The whole collection is converted before the store is called, so if the mapper throws,
        // nothing is handed to the store.
        mDataStore.save(mDataMapper.transformToDAO(data));
    }

    @Override
    public void delete(@NonNull Collection<UnitModel> data) {
        mDataStore.delete(mDataMapper.transformToDAO(data));
    }

    @Override
    public void update(@NonNull Collection<UnitModel> items) {
        mDataStore.update(mDataMapper.transformToDAO(items));
    }

    @Override
    public int clear() {
        // The store's int result is returned unchanged.
        return mDataStore.clear();
    }
}
