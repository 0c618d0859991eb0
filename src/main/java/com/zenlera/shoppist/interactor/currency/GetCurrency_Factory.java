/*
 * Creates GetCurrency instances for dependency injection. On each get, it takes a repository, a
 * thread executor and a post-execution thread from its providers, builds the object with them and
 * then runs the members injector on it. The static create method builds the same factory and
 * returns it typed as the Factory interface.
 */
package com.zenlera.shoppist.interactor.currency;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.CurrencyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCurrency_Factory implements Factory<GetCurrency> {
  private final MembersInjector<GetCurrency> getCurrencyMembersInjector;

  private final Provider<CurrencyRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrency_Factory(
      MembersInjector<GetCurrency> getCurrencyMembersInjector,
      Provider<CurrencyRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts catch a null argument only when assertions are enabled; without them a null is
    // kept and fails later, when get uses it.
    assert getCurrencyMembersInjector != null;
    this.getCurrencyMembersInjector = getCurrencyMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCurrency get() {
    // The providers are asked again on every call, so sharing between instances depends on their
    // scoping; members are injected after the constructor has run, and the injected object is
    // returned.
    return MembersInjectors.injectMembers(
        getCurrencyMembersInjector,
        new GetCurrency(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetCurrency> create(
      MembersInjector<GetCurrency> getCurrencyMembersInjector,
      Provider<CurrencyRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrency_Factory(
        getCurrencyMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
