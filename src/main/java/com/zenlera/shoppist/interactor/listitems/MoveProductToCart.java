/*
 * Flips the status flag of each given list item and writes the changed items back through the
 * list-items repository, as a deferred use case. Items come from setData, and the work runs only
 * on subscription, emitting true when done.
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

public class MoveProductToCart extends UseCase<Boolean> {

    private final ListItemsRepository mRepository;

    private Collection<ListItemModel> mData;

    @Inject
    public MoveProductToCart(ListItemsRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
                // The loop changes the caller's objects in place before update runs, so true
                // becomes false and false becomes true; a second subscription flips them back, and
                // if update throws, the items keep their new status.
                for (ListItemModel item : mData) {
                    item.setStatus(!item.getStatus());
                }

                mRepository.update(mData);

                return true;
            }
        });
    }
}
