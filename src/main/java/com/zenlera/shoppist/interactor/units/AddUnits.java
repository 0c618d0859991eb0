/*
 * Saves a caller-supplied collection of unit models through the units repository. setData stores
 * the collection, and buildUseCaseObservable wraps one save call, emitting true after it returns.
 */
package com.zenlera.shoppist.interactor.units;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.UnitModel;
import com.zenlera.shoppist.repository.UnitsRepository;

import java.util.Collection;

import javax.inject.Inject;

import rx.Observable;

public class AddUnits extends UseCase<Boolean> {

    private Collection<UnitModel> mData;
    private final UnitsRepository mRepository;

    @Inject
    public AddUnits(
            UnitsRepository storageController,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        mRepository = storageController;
    }

    public void setData(Collection<UnitModel> data) {
        this.mData = data;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The save is deferred to subscription and reads mData then. A later setData call changes
        // what the next subscription saves, and a thrown exception becomes an error rather than
        // true.
        return Observable.fromCallable(() -> {
            mRepository.save(mData);
            return true;
        });
    }
}
