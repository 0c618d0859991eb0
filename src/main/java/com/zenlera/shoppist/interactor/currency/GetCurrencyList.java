/*
 * Loads the list of currency models as a use case by returning the repository's own observable,
 * with no setter or state of its own.
 */
package com.zenlera.shoppist.interactor.currency;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.CurrencyModel;
import com.zenlera.shoppist.repository.CurrencyRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetCurrencyList extends UseCase<List<CurrencyModel>> {

    private final CurrencyRepository mRepository;

    @Inject
    public GetCurrencyList(CurrencyRepository repository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    @Override
    protected Observable<List<CurrencyModel>> buildUseCaseObservable() {
        // Nothing wraps this observable, so what the list holds, when it is fetched and how errors
        // arrive are all decided by the repository.
        return mRepository.getItems();
    }
}
