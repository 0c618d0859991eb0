/*
 * Creates GetCurrencyList instances for dependency injection. On each get, it takes a repository,
 * a thread executor and a post-execution thread from its providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object. The static
 * create method wraps the constructor and returns the same object typed as the Factory interface.
 */
package com.zenlera.shoppist.interactor.currency;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.CurrencyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCurrencyList_Factory implements Factory<GetCurrencyList> {
  private final MembersInjector<GetCurrencyList> getCurrencyListMembersInjector;

  private final Provider<CurrencyRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrencyList_Factory(
      MembersInjector<GetCurrencyList> getCurrencyListMembersInjector,
      Provider<CurrencyRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // is stored and fails later, when get uses it.
    assert getCurrencyListMembersInjector != null;
    this.getCurrencyListMembersInjector = getCurrencyListMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCurrencyList get() {
    // Every call asks each provider again, so whether instances share a repository or executors
    // depends on how those providers are scoped; the members injector runs after construction and
    // the injected instance is what get returns.
    return MembersInjectors.injectMembers(
        getCurrencyListMembersInjector,
        new GetCurrencyList(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetCurrencyList> create(
      MembersInjector<GetCurrencyList> getCurrencyListMembersInjector,
      Provider<CurrencyRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrencyList_Factory(
        getCurrencyListMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
