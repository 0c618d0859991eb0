/*
 * Supplies GetUnitsList instances to the injection graph. The constructor keeps one members
 * injector and providers for the units repository, thread executor and post-execution thread. get
 * asks each provider for a value at call time, passes the three values to the GetUnitsList
 * constructor, and finishes with member injection. create simply wraps the constructor for static
 * use.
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
public final class GetUnitsList_Factory implements Factory<GetUnitsList> {
  private final MembersInjector<GetUnitsList> getUnitsListMembersInjector;

  private final Provider<UnitsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUnitsList_Factory(
      MembersInjector<GetUnitsList> getUnitsListMembersInjector,
      Provider<UnitsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks apply only with assertions enabled. Without them a null provider is accepted
    // here and surfaces as a NullPointerException on the first get.
    assert getUnitsListMembersInjector != null;
    this.getUnitsListMembersInjector = getUnitsListMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUnitsList get() {
    // Provider values are fetched on every call, in constructor-argument order. Member injection
    // then runs on the new object, whose result is what get returns, so no instance is shared
    // between calls.
    return MembersInjectors.injectMembers(
        getUnitsListMembersInjector,
        new GetUnitsList(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns the factory typed as Factory rather than the concrete class, so callers depend only on
   * the get contract.
   */
  public static Factory<GetUnitsList> create(
      MembersInjector<GetUnitsList> getUnitsListMembersInjector,
      Provider<UnitsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUnitsList_Factory(
        getUnitsListMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
