/*
 * Deletes a collection of shopping-list items through the list-items repository as a deferred use
 * case. The items come from setData, and the observable performs the delete only on subscription,
 * emitting true afterwards.
 */
package com.zenlera.shoppist.interactor.listitems;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.ListItemModel;
import com.zenlera.shoppist.repository.ListItemsRepository;

import java.util.Collection;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

public class DeleteListItems extends UseCase<Boolean> {

    private final ListItemsRepository mRepository;

    private Collection<ListItemModel> mData;

    @Inject
    public DeleteListItems(ListItemsRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    public void setData(Collection<ListItemModel> data) {
        mData = data;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // mData is read at this moment, so setData has to be called before subscribing; a
                // failure in delete skips the true and surfaces through onError.
                mRepository.delete(mData);
                return true;
            }
        });
    }
}
