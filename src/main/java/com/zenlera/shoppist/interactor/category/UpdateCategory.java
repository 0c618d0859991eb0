/*
 * Updates a collection of category models through the repository as a use case whose observable
 * emits true after the update call returns.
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

public class UpdateCategory extends UseCase<Boolean> {

    private final CategoryRepository mRepository;

    /**
     * Set by setData and read only when the callable runs at subscription, so a later setData
     * before subscribing changes what is updated.
     */
    private Collection<CategoryModel> mData;

    @Inject
    public UpdateCategory(CategoryRepository repository,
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
        return Observable.fromCallable(() -> {
            // A null collection stops here before reaching the repository; fromCallable passes the
            // NullPointerException to the subscriber's error path, while an empty collection goes
            // on to the update.
            if (mData == null) throw new NullPointerException("CategoryModel == null");
            mRepository.update(mData);
            return true;
        });
    }
}
