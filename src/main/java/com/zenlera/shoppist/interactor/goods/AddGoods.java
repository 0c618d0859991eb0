/*
 * Saves a collection of products through the goods repository as a deferred use case. The caller
 * hands over the products with setData, and the observable built here runs the save only when
 * subscribed, emitting a single true once the repository call returns.
 */
package com.zenlera.shoppist.interactor.goods;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.UseCase;
import com.zenlera.shoppist.models.ProductModel;
import com.zenlera.shoppist.repository.GoodsRepository;

import java.util.Collection;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

public class AddGoods extends UseCase<Boolean> {

    private final GoodsRepository mRepository;

    /**
     * Read when the callable runs, not when the observable is built, so whatever collection was
     * set last before execution is what gets saved.
     */
    private Collection<ProductModel> mData;

    @Inject
    public AddGoods(GoodsRepository goodsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mRepository = goodsRepository;
    }

    public void setData(Collection<ProductModel> data) {
        mData = data;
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
