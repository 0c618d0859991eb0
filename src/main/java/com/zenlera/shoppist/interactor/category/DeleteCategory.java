/*
 * Deletes a collection of category models through the repository as a use case whose observable
 * emits true after the delete call returns.
 */
package com.zenlera.shoppist.interactor.category;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.CategoryModel;
import com.zenlera.shoppist.repository.CategoryRepository;

import java.util.Collection;

import javax.inject.Inject;

import rx.Observable;

public class DeleteCategory extends UseCase<Boolean> {

    private final CategoryRepository mRepository;

    /**
     * Read only when the callable runs at subscription, so setData has to come first; calling
     * setData again before subscribing changes what gets deleted.
     */
    private Collection<CategoryModel> mData;

    @Inject
    public DeleteCategory(CategoryRepository repository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    public void setData(Collection<CategoryModel> data) {
        mData = data;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable puts off the delete until subscription and hands any exception it throws to
        // the subscriber as an error instead of emitting true.
        return Observable.fromCallable(() -> {
            mRepository.delete(mData);
            return true;
        });
    }
}
