/*
 * Supplies GetListItems instances for dependency injection. Each get call fetches the list-items
 * repository and both executors from their providers, constructs a GetListItems with them, and
 * passes it to the members injector so any injected members are set before it is returned. The
 * static create method only forwards to the constructor.
 */
package com.zenlera.shoppist.interactor.listitems;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.ListItemsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetListItems_Factory implements Factory<GetListItems> {
  private final MembersInjector<GetListItems> getListItemsMembersInjector;
  private final Provider<ListItemsRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetListItems_Factory(
      MembersInjector<GetListItems> getListItemsMembersInjector,
      Provider<ListItemsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is accepted here
    // and surfaces as a failure inside get.
    assert getListItemsMembersInjector != null;
    this.getListItemsMembersInjector = getListItemsMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetListItems get() {
    // Each call builds a separate GetListItems; the members injector runs after construction, so
    // injected members are not yet available inside the constructor.
    return MembersInjectors.injectMembers(
        getListItemsMembersInjector,
        new GetListItems(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetListItems> create(
      MembersInjector<GetListItems> getListItemsMembersInjector,
      Provider<ListItemsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetListItems_Factory(
        getListItemsMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
