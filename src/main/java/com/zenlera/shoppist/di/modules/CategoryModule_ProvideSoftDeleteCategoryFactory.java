/*
 * Produces DeleteCategory interactors through CategoryModule.provideSoftDeleteCategory, passing a
 * category repository and the two executors obtained from the stored providers. Each get call
 * re-reads all three providers and calls the module method again, so two calls can yield different
 * instances unless a caching provider such as ScopedProvider wraps this factory. A null from the
 * module method is turned into a NullPointerException.
 */
package com.zenlera.shoppist.di.modules;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.DeleteCategory;
import com.zenlera.shoppist.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideSoftDeleteCategoryFactory
    implements Factory<DeleteCategory> {
  private final CategoryModule module;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CategoryModule_ProvideSoftDeleteCategoryFactory(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Enforced only when assertions are on; a null here otherwise shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteCategory get() {
    return Preconditions.checkNotNull(
        module.provideSoftDeleteCategory(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method whose Factory return type keeps callers independent of this concrete
   * class.
   */
  public static Factory<DeleteCategory> create(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CategoryModule_ProvideSoftDeleteCategoryFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
