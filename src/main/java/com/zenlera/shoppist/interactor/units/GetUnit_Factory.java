/*
 * Builds GetUnit instances for dependency injection. It holds a members injector and three
 * providers, and each get call pulls a units repository, a thread executor and a post-execution
 * thread from the providers. It then constructs a new GetUnit and applies member injection before
 * handing the instance back. The static create method is shorthand for the constructor.
 */
package com.zenlera.shoppist.interactor.units;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.UnitsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class GetUnit_Factory implements Factory<GetUnit> {
  private final MembersInjector<GetUnit> getUnitMembersInjector;

  private final Provider<UnitsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUnit_Factory(
      MembersInjector<GetUnit> getUnitMembersInjector,
      Provider<UnitsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null is stored and fails later, when get dereferences it.
    assert getUnitMembersInjector != null;
    this.getUnitMembersInjector = getUnitMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUnit get() {
    // The constructor runs before injectMembers, so members are injected into an already-built
    // object. Nothing is cached, so two get calls return two separate GetUnit instances.
    return MembersInjectors.injectMembers(
        getUnitMembersInjector,
        new GetUnit(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetUnit> create(
      MembersInjector<GetUnit> getUnitMembersInjector,
      Provider<UnitsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUnit_Factory(
        getUnitMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
