/*
 * Saves a caller-supplied collection of list models through the list repository as one
 * asynchronous step. setData stores the collection, and buildUseCaseObservable wraps a single save
 * call that emits true once the call returns.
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

public class AddList extends UseCase<Boolean> {

    private Collection<ListModel> mData;
    private final ListRepository mRepository;

    @Inject
    public AddList(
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
        // fromCallable defers the save until subscription, so it reads whatever mData holds at
        // that moment. A repository exception reaches the subscriber as an error instead of true.
        return Observable.fromCallable(() -> {
            mRepository.save(mData);
            return true;
        });
    }
}
