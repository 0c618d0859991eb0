/*
 * Stores a collection of shopping-list items through the list-items repository as a deferred use
 * case. setData supplies the items, and the observable runs save only once subscribed, emitting a
 * single true when the call returns and an error if it throws.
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

public class AddListItems extends UseCase<Boolean> {

    private final ListItemsRepository mRepository;

    /**
     * No copy is made; the callable reads this reference when it runs, so changes made to the
     * collection before then are included in the save.
     */
    private Collection<ListItemModel> mData;

    @Inject
    public AddListItems(ListItemsRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    public void setData(Collection<ListItemModel> items) {
        mData = items;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                mRepository.save(mData);
                return true;
            }
        });
    }
}
