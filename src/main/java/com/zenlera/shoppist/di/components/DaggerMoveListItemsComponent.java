/*
 * Builds the object graph for the dialog that moves list items to another list, and fills the
 * dialog's injected fields on request. The Builder collects a parent AppComponent and two modules,
 * then the private constructor runs initialize. initialize wires providers in dependency order:
 * factories that read from the parent component, scoped mappers, the GetLists and MoveToList use
 * cases, and finally the presenter. inject hands the dialog to a members injector built from the
 * preferences and presenter providers. Scoped providers keep one instance per component, so every
 * dialog injected through one component shares the same presenter.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideMoveToListFactory;
import com.zenlera.shoppist.di.modules.ListsModule;
import com.zenlera.shoppist.di.modules.ListsModule_ProvideGetShoppingListFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.listitems.MoveToList;
import com.zenlera.shoppist.interactor.lists.GetLists;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.ListItemsModelDataMapper;
import com.zenlera.shoppist.models.mappers.ListItemsModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.ListModelDataMapper;
import com.zenlera.shoppist.models.mappers.ListModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.MoveListItemsPresenter;
import com.zenlera.shoppist.presenter.MoveListItemsPresenter_Factory;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.repository.ListRepository;
import com.zenlera.shoppist.view.fragments.dialog.MoveListItemsDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.MoveListItemsDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMoveListItemsComponent implements MoveListItemsComponent {
  private Provider<AppPreferences> preferencesProvider;

  private Provider<ListModelDataMapper> listModelDataMapperProvider;

  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;

  private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<ListItemsModelDataMapper> listItemsModelDataMapperProvider;

  private Provider<ListRepository> listRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetLists> provideGetShoppingListProvider;

  private Provider<ListItemsRepository> listItemsRepositoryProvider;

  private Provider<MoveToList> provideMoveToListProvider;

  private Provider<MoveListItemsPresenter> moveListItemsPresenterProvider;

  private MembersInjector<MoveListItemsDialogFragment> moveListItemsDialogFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled. With them off, a null builder fails with
   * NullPointerException inside initialize, at the first read of builder.appComponent.
   */
  private DaggerMoveListItemsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives whatever value the provider fields it depends on
   * hold at that moment. Moving, say, the list-items repository factory below the MoveToList
   * wiring would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // builder.appComponent is captured once, when this factory is constructed, but preferences()
    // is called again on every get(), so this provider caches nothing. A null result throws
    // NullPointerException with the given message.
    this.preferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // ScopedProvider memoizes the wrapped factory: the first get() builds the mapper, and later
    // calls on this component return that same instance.
    this.listModelDataMapperProvider = ScopedProvider.create(ListModelDataMapper_Factory.create());
    this.categoryModelDataMapperProvider =
        ScopedProvider.create(CategoryModelDataMapper_Factory.create());
    this.currencyModelDataMapperProvider =
        ScopedProvider.create(CurrencyModelDataMapper_Factory.create());
    this.unitsDataModelMapperProvider = ScopedProvider.create(UnitsDataModelMapper_Factory.create());
    // Takes the three scoped mapper providers set above, so the list-items mapper wraps the same
    // category, currency and units mapper instances that the rest of this component uses.
    this.listItemsModelDataMapperProvider =
        ScopedProvider.create(
            ListItemsModelDataMapper_Factory.create(
                categoryModelDataMapperProvider,
                currencyModelDataMapperProvider,
                unitsDataModelMapperProvider));
    this.listRepositoryProvider =
        new Factory<ListRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ListRepository get() {
            return Preconditions.checkNotNull(
                appComponent.listRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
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
    // The lists module taken from the builder builds GetLists from the parent's list repository
    // and the two threading providers. Scoping means it is built once per component.
    this.provideGetShoppingListProvider =
        ScopedProvider.create(
            ListsModule_ProvideGetShoppingListFactory.create(
                builder.listsModule,
                listRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.listItemsRepositoryProvider =
        new Factory<ListItemsRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ListItemsRepository get() {
            return Preconditions.checkNotNull(
                appComponent.listItemsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Follows the same pattern as GetLists but uses the list-items repository. Both use cases
    // receive the same executor and post-execution thread provider objects.
    this.provideMoveToListProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideMoveToListFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // noOp injects nothing after construction, so the presenter gets only its four constructor
    // providers. Because the presenter is scoped, one instance serves every inject call on this
    // component.
    this.moveListItemsPresenterProvider =
        ScopedProvider.create(
            MoveListItemsPresenter_Factory.create(
                MembersInjectors.noOp(),
                listModelDataMapperProvider,
                listItemsModelDataMapperProvider,
                provideGetShoppingListProvider,
                provideMoveToListProvider));
    this.moveListItemsDialogFragmentMembersInjector =
        MoveListItemsDialogFragment_MembersInjector.create(
            preferencesProvider, moveListItemsPresenterProvider);
  }

  @Override
  public void inject(MoveListItemsDialogFragment moveListItemsDialogFragment) {
    // Fills the dialog's fields from preferencesProvider and the scoped presenter provider, so two
    // dialogs injected by this component receive the same presenter.
    moveListItemsDialogFragmentMembersInjector.injectMembers(moveListItemsDialogFragment);
  }

  public static final class Builder {
    private ListsModule listsModule;

    private ListItemsModule listItemsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules that were never set are replaced with fresh default instances. The parent component
     * has no default, so build throws IllegalStateException naming AppComponent if it was never
     * supplied.
     */
    public MoveListItemsComponent build() {
      if (listsModule == null) {
        this.listsModule = new ListsModule();
      }
      if (listItemsModule == null) {
        this.listItemsModule = new ListItemsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoveListItemsComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException rather than falling back to the
     * default module at build time.
     */
    public Builder listItemsModule(ListItemsModule listItemsModule) {
      this.listItemsModule = Preconditions.checkNotNull(listItemsModule);
      return this;
    }

    public Builder listsModule(ListsModule listsModule) {
      this.listsModule = Preconditions.checkNotNull(listsModule);
      return this;
    }

    /**
     * This setter is mandatory: build fails if it was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
