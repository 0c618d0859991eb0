/*
 * Updates a collection of currency models through the repository as a use case whose observable
 * emits true after the update call returns.
 */
package com.zenlera.shoppist.interactor.currency;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.CurrencyModel;
import com.zenlera.shoppist.repository.CurrencyRepository;

import java.util.Collection;

import javax.inject.Inject;

import rx.Observable;

public class UpdateCurrency extends UseCase<Boolean> {

    private final CurrencyRepository mRepository;

    /**
     * Read only when the callable runs at subscription, so setData has to come first; calling
     * setData again before subscribing changes what gets updated.
     */
    private Collection<CurrencyModel> mData;

    @Inject
    public UpdateCurrency(CurrencyRepository repository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    public void setData(Collection<CurrencyModel> data) {
        mData = data;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable puts off the update until subscription and hands any exception it throws to
        // the subscriber as an error instead of emitting true.
        return Observable.fromCallable(() -> {
            mRepository.update(mData);
            return true;
        });
    }
}
