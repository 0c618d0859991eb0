/*
 * Wires the category screens with Dagger. Four objects exposed by an AppComponent are adapted into
 * providers, the CategoryModule builds four category use cases on top of them, and those use cases
 * plus a data mapper feed three presenters. Member injectors then push preferences and a presenter
 * into each fragment. Builder.build checks its inputs and the constructor runs initialize once,
 * after which each inject method only reads the finished injectors. Use cases, mapper and
 * presenters are cached per component instance, so fragments injected from the same component
 * share them.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CategoryModule;
import com.zenlera.shoppist.di.modules.CategoryModule_ProvideAddCategoryFactory;
import com.zenlera.shoppist.di.modules.CategoryModule_ProvideGetCategoriesFactory;
import com.zenlera.shoppist.di.modules.CategoryModule_ProvideSoftDeleteCategoryFactory;
import com.zenlera.shoppist.di.modules.CategoryModule_ProvideUpdateCategoryFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.AddCategory;
import com.zenlera.shoppist.interactor.category.DeleteCategory;
import com.zenlera.shoppist.interactor.category.GetCategoryList;
import com.zenlera.shoppist.interactor.category.UpdateCategory;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddCategoryPresenter;
import com.zenlera.shoppist.presenter.AddCategoryPresenter_Factory;
import com.zenlera.shoppist.presenter.CategoryPresenter;
import com.zenlera.shoppist.presenter.CategoryPresenter_Factory;
import com.zenlera.shoppist.presenter.SelectCategoryPresenter;
import com.zenlera.shoppist.presenter.SelectCategoryPresenter_Factory;
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.view.fragments.AddCategoryFragment;
import com.zenlera.shoppist.view.fragments.AddCategoryFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.CategoryFragment;
import com.zenlera.shoppist.view.fragments.CategoryFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.SelectCategoryDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.SelectCategoryDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCategoryComponent implements CategoryComponent
{
	private Provider<GetCategoryList> provideGetCategoriesProvider;
	private Provider<CategoryRepository> categoryRepositoryProvider;
	private Provider<ThreadExecutor> threadExecutorProvider;
	private Provider<PostExecutionThread> postExecutionThreadProvider;
	private Provider<DeleteCategory> provideSoftDeleteCategoryProvider;
	private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;
	private Provider<CategoryPresenter> categoryPresenterProvider;
	private Provider<AppPreferences> preferencesProvider;
	private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;
	private Provider<AddCategory> provideAddCategoryProvider;
	private Provider<UpdateCategory> provideUpdateCategoryProvider;
	private Provider<AddCategoryPresenter> addCategoryPresenterProvider;
	private MembersInjector<AddCategoryFragment> addCategoryFragmentMembersInjector;
	private Provider<SelectCategoryPresenter> selectCategoryPresenterProvider;
	private MembersInjector<SelectCategoryDialogFragment> selectCategoryDialogFragmentMembersInjector;

	/**
	 * Private, so instances come only from Builder.build, which has already defaulted the module
	 * and rejected a missing AppComponent. The assert runs only when assertions are enabled.
	 */
	private DaggerCategoryComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters here: each create call receives the value its provider fields hold at that
	 * moment. A provider must therefore be assigned before any line that passes it on, or the
	 * dependent factory would be handed null.
	 */
	private void initialize(final Builder builder) {

		// This adapter is not cached, so each get asks the AppComponent again. The check turns a
		// null result into a NullPointerException with the given message instead of letting null
		// reach a fragment.
		this.preferencesProvider =
				new Factory<AppPreferences>() {
					// Copied when the adapter is created, so later changes to the builder do not
					// affect this provider.
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public AppPreferences get() {
						return Preconditions.checkNotNull(
								appComponent.preferences(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		// The repository, thread executor and post-execution thread use the same uncached adapter;
		// every use case factory below takes all three.
		this.categoryRepositoryProvider =
				new Factory<CategoryRepository>() {
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public CategoryRepository get() {
						return Preconditions.checkNotNull(
								appComponent.categoryRepository(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		this.threadExecutorProvider =
				new Factory<ThreadExecutor>() {
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public ThreadExecutor get() {
						return Preconditions.checkNotNull(
								appComponent.threadExecutor(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		this.postExecutionThreadProvider =
				new Factory<PostExecutionThread>() {
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public PostExecutionThread get() {
						return Preconditions.checkNotNull(
								appComponent.postExecutionThread(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		// ScopedProvider keeps the first instance it creates, so CategoryPresenter and
		// SelectCategoryPresenter share this single GetCategoryList.
		this.provideGetCategoriesProvider =
				ScopedProvider.create(
						CategoryModule_ProvideGetCategoriesFactory.create(
								builder.categoryModule,
								categoryRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		this.provideSoftDeleteCategoryProvider =
				ScopedProvider.create(
						CategoryModule_ProvideSoftDeleteCategoryFactory.create(
								builder.categoryModule,
								categoryRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		// One mapper instance per component, reused by all three presenters.
		this.categoryModelDataMapperProvider =
				ScopedProvider.create(CategoryModelDataMapper_Factory.create());

		// noOp gives the presenter nothing beyond its constructor arguments. Because it is scoped,
		// every CategoryFragment injected from this component gets the same presenter.
		this.categoryPresenterProvider =
				ScopedProvider.create(
						CategoryPresenter_Factory.create(
								MembersInjectors.<CategoryPresenter>noOp(),
								provideGetCategoriesProvider,
								provideSoftDeleteCategoryProvider,
								categoryModelDataMapperProvider));

		this.categoryFragmentMembersInjector =
				CategoryFragment_MembersInjector.create(
						preferencesProvider, categoryPresenterProvider);

		this.provideAddCategoryProvider =
				ScopedProvider.create(
						CategoryModule_ProvideAddCategoryFactory.create(
								builder.categoryModule,
								categoryRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		this.provideUpdateCategoryProvider =
				ScopedProvider.create(
						CategoryModule_ProvideUpdateCategoryFactory.create(
								builder.categoryModule,
								categoryRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		this.addCategoryPresenterProvider =
				ScopedProvider.create(
						AddCategoryPresenter_Factory.create(
								MembersInjectors.<AddCategoryPresenter>noOp(),
								categoryModelDataMapperProvider,
								provideAddCategoryProvider,
								provideUpdateCategoryProvider));

		this.addCategoryFragmentMembersInjector =
				AddCategoryFragment_MembersInjector.create(
						preferencesProvider, addCategoryPresenterProvider);

		// This presenter builds no use case of its own; it reuses the same GetCategoryList and
		// mapper instances as CategoryPresenter.
		this.selectCategoryPresenterProvider =
				ScopedProvider.create(
						SelectCategoryPresenter_Factory.create(
								MembersInjectors.<SelectCategoryPresenter>noOp(),
								categoryModelDataMapperProvider,
								provideGetCategoriesProvider));

		this.selectCategoryDialogFragmentMembersInjector =
				SelectCategoryDialogFragment_MembersInjector.create(
						preferencesProvider, selectCategoryPresenterProvider);
	}

	/**
	 * The presenter and the use cases come from the cache, while preferences are fetched from the
	 * AppComponent on every call.
	 */
	@Override
	public void inject(CategoryFragment fragment) {
		categoryFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AddCategoryFragment fragment) {
		addCategoryFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SelectCategoryDialogFragment fragment) {
		selectCategoryDialogFragmentMembersInjector.injectMembers(fragment);
	}

	public static final class Builder {
		private CategoryModule categoryModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * A missing module is replaced by a default CategoryModule. A missing AppComponent cannot
		 * be defaulted, so build throws IllegalStateException naming that type. Each call returns
		 * a new component with its own caches.
		 */
		public CategoryComponent build() {
			if (categoryModule == null) {
				this.categoryModule = new CategoryModule();
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerCategoryComponent(this);
		}

		/**
		 * Null is rejected at once with a NullPointerException, so null reaches build only when
		 * the setter was never called.
		 */
		public Builder categoryModule(CategoryModule categoryModule) {
			this.categoryModule = Preconditions.checkNotNull(categoryModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
