/*
 * Produces UpdateCategory interactors by handing a category repository and the two executors,
 * fetched from the stored providers, to CategoryModule.provideUpdateCategory. There is no caching
 * here: each get repeats the three provider lookups and the module call, leaving single-instance
 * behaviour to an outer provider such as ScopedProvider. A null result from the module is refused
 * with a NullPointerException.
 */
package com.zenlera.shoppist.di.modules;

import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.UpdateCategory;
import com.zenlera.shoppist.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideUpdateCategoryFactory
    implements Factory<UpdateCategory> {
  private final CategoryModule module;

  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CategoryModule_ProvideUpdateCategoryFactory(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks apply only with assertions enabled; a null otherwise passes through and fails
    // when get first uses it.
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
  public UpdateCategory get() {
    return Preconditions.checkNotNull(
        module.provideUpdateCategory(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor helper returning the Factory interface instead of the concrete type.
   */
  public static Factory<UpdateCategory> create(
      CategoryModule module,
      Provider<CategoryRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CategoryModule_ProvideUpdateCategoryFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
