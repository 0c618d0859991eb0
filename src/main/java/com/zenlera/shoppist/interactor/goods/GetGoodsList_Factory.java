/*
 * Builds GetGoodsList instances for dependency injection. Each get call asks every provider for a
 * value, passes the repository and the two executors to the GetGoodsList constructor, then gives
 * the new object to the members injector before returning it. The static create method does the
 * same as calling the constructor.
 */
package com.zenlera.shoppist.interactor.goods;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.GoodsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetGoodsList_Factory implements Factory<GetGoodsList> {
  private final MembersInjector<GetGoodsList> getGoodsListMembersInjector;
  private final Provider<GoodsRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGoodsList_Factory(
      MembersInjector<GetGoodsList> getGoodsListMembersInjector,
      Provider<GoodsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored and fails later, when get dereferences it.
    assert getGoodsListMembersInjector != null;
    this.getGoodsListMembersInjector = getGoodsListMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGoodsList get() {
    // A new GetGoodsList is constructed on every call, so this factory never shares instances.
    // Member injection runs after the constructor, so injected members are still unset while the
    // constructor body executes.
    return MembersInjectors.injectMembers(
        getGoodsListMembersInjector,
        new GetGoodsList(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetGoodsList> create(
      MembersInjector<GetGoodsList> getGoodsListMembersInjector,
      Provider<GoodsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGoodsList_Factory(
        getGoodsListMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
