/*
 * Declares the unit repository contract: Observable reads of all units or one by id, bulk save,
 * delete and update, and an int-returning clear.
 */
package com.zenlera.shoppist.repository;

import android.support.annotation.NonNull;

import com.zenlera.shoppist.models.UnitModel;

import java.util.Collection;
import java.util.List;

import rx.Observable;

public interface UnitsRepository {

    Observable<List<UnitModel>> getItems();

    Observable<UnitModel> getItem(String id);

    void save(@NonNull Collection<UnitModel> data);

    void delete(@NonNull Collection<UnitModel> data);

    void update(@NonNull Collection<UnitModel> data);

    int clear();
}
