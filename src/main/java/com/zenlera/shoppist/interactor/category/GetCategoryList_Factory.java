/*
 * Creates GetCategoryList instances for dependency injection. On each get, it takes a repository,
 * a thread executor and a post-execution thread from its providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object. The static
 * create method wraps the constructor and returns the same object typed as the Factory interface.
 */
package com.zenlera.shoppist.interactor.category;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.repository.CategoryRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCategoryList_Factory implements Factory<GetCategoryList> {
  private final MembersInjector<GetCategoryList> getCategoryListMembersInjector;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCategoryList_Factory(
      MembersInjector<GetCategoryList> getCategoryListMembersInjector,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // is stored and fails later, when get uses it.
    assert getCategoryListMembersInjector != null;
    this.getCategoryListMembersInjector = getCategoryListMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCategoryList get() {
    // Every call asks each provider again, so whether instances share a repository or executors
    // depends on how those providers are scoped; the members injector runs after construction and
    // the injected instance is what get returns.
    return MembersInjectors.injectMembers(
        getCategoryListMembersInjector,
        new GetCategoryList(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetCategoryList> create(
      MembersInjector<GetCategoryList> getCategoryListMembersInjector,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCategoryList_Factory(
        getCategoryListMembersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
