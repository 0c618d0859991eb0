/*
 * Produces GetCategoryList interactors through CategoryModule.provideGetCategories, feeding it a
 * category repository and the two executors from the stored providers. Nothing is cached: every
 * get call asks each provider again and invokes the module method anew, so sharing one instance is
 * left to a wrapping provider such as ScopedProvider. If the module returns null, get throws a
 * NullPointerException with the message below.
 */
package com.zenlera.shoppist.di.modules;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.GetCategoryList;
import com.zenlera.shoppist.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideGetCategoriesFactory
    implements Factory<GetCategoryList> {
  private final CategoryModule module;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CategoryModule_ProvideGetCategoriesFactory(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions guard these arguments only when enabled; otherwise a null provider fails only
    // once get dereferences it.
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
  public GetCategoryList get() {
    return Preconditions.checkNotNull(
        module.provideGetCategories(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that hides the concrete class behind the Factory return type.
   */
  public static Factory<GetCategoryList> create(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CategoryModule_ProvideGetCategoriesFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
