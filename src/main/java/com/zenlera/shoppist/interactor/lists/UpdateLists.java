/*
 * Writes changes to a caller-supplied collection of list models through the list repository.
 * setData stores the collection, and buildUseCaseObservable wraps one update call that emits true
 * when it returns.
 */
package com.zenlera.shoppist.interactor.lists;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.ListModel;
import com.zenlera.shoppist.repository.ListRepository;

import java.util.Collection;

import javax.inject.Inject;

import rx.Observable;

public class UpdateLists extends UseCase<Boolean> {

    private Collection<ListModel> mData;
    private final ListRepository mRepository;

    @Inject
    public UpdateLists(
            ListRepository storageController,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        mRepository = storageController;
    }

    public void setData(Collection<ListModel> data) {
        this.mData = data;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Nothing runs until subscription, so setData must be called before then. The collection
        // is read at subscription time, and any exception from update is delivered as an error
        // rather than true.
        return Observable.fromCallable(() -> {
            mRepository.update(mData);
            return true;
        });
    }
}
