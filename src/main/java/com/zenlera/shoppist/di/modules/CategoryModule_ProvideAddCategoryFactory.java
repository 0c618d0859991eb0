/*
 * Produces AddCategory interactors by calling CategoryModule.provideAddCategory with a category
 * repository and the two executors taken from their providers. The providers are stored at
 * construction and read only in get, which calls all three plus the module method again on each
 * call. Any caching must come from a wrapping provider such as ScopedProvider. A null result from
 * the module is rejected with a NullPointerException.
 */
package com.zenlera.shoppist.di.modules;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.AddCategory;
import com.zenlera.shoppist.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideAddCategoryFactory implements Factory<AddCategory> {
  private final CategoryModule module;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CategoryModule_ProvideAddCategoryFactory(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only with assertions enabled; without them a null argument surfaces later
    // as a NullPointerException inside get.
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
  public AddCategory get() {
    return Preconditions.checkNotNull(
        module.provideAddCategory(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point typed as the Factory interface, so callers depend on the interface rather
   * than on this class.
   */
  public static Factory<AddCategory> create(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CategoryModule_ProvideAddCategoryFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
