/*
 * Removes a caller-supplied collection of list models, and then the items of each model by id,
 * through the list repository. setData stores the collection, and buildUseCaseObservable wraps
 * both steps, emitting true once all of them finish.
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

public class DeleteLists extends UseCase<Boolean> {

    private Collection<ListModel> mData;
    private final ListRepository mRepository;

    @Inject
    public DeleteLists(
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
        return Observable.fromCallable(() -> {
            // Lists are deleted first, then the items of each list. If a call throws partway,
            // earlier deletions stay done and the subscriber gets the error, not true. A null
            // mData can never reach true, since the loop would throw.
            mRepository.delete(mData);
            for (ListModel listModel : mData) {
                mRepository.deleteListItems(listModel.getId());
            }
            return true;
        });
    }
}
