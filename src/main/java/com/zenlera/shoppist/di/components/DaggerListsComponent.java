/*
 * Wires the shopping-lists screens by building list use cases, mappers and two presenters, then
 * placing them into ListFragment and AddListFragment. The Builder requires an AppComponent and
 * defaults ListsModule, and initialize() then creates the providers in dependency order.
 * Repositories, executors and preferences are read from AppComponent on each request, while
 * mappers, presenters and the module's list use cases are built once per component instance. The
 * two inject methods only delegate to member injectors created at the end of initialize().
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.ListsModule;
import com.zenlera.shoppist.di.modules.ListsModule_ProvideAddShoppingListFactory;
import com.zenlera.shoppist.di.modules.ListsModule_ProvideGetShoppingListFactory;
import com.zenlera.shoppist.di.modules.ListsModule_ProvideSaveListsPositionFactory;
import com.zenlera.shoppist.di.modules.ListsModule_ProvideSoftDeleteShoppingListFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.listitems.GetListItems;
import com.zenlera.shoppist.interactor.listitems.GetListItems_Factory;
import com.zenlera.shoppist.interactor.lists.AddList;
import com.zenlera.shoppist.interactor.lists.DeleteLists;
import com.zenlera.shoppist.interactor.lists.GetLists;
import com.zenlera.shoppist.interactor.lists.UpdateLists;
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
import com.zenlera.shoppist.presenter.AddListPresenter;
import com.zenlera.shoppist.presenter.AddListPresenter_Factory;
import com.zenlera.shoppist.presenter.ListPresenter;
import com.zenlera.shoppist.presenter.ListPresenter_Factory;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.repository.ListRepository;
import com.zenlera.shoppist.view.fragments.AddListFragment;
import com.zenlera.shoppist.view.fragments.AddListFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.ListFragment;
import com.zenlera.shoppist.view.fragments.ListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerListsComponent implements ListsComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Both repository providers forward each get() to AppComponent; listItemsRepositoryProvider is
   * used only to build GetListItems.
   */
  private Provider<ListRepository> listRepositoryProvider;

  private Provider<ListItemsRepository> listItemsRepositoryProvider;

  private Provider<AppPreferences> preferencesProvider;

  /**
   * Scoped mapper providers, so each mapper type exists once per component and is shared wherever
   * it is passed.
   */
  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;

  private Provider<ListItemsModelDataMapper> listItemsModelDataMapperProvider;

  private Provider<ListModelDataMapper> listModelDataMapperProvider;

  private Provider<AddList> provideAddShoppingListProvider;

  /**
   * These four module-provided list use cases are scoped; get and delete go to ListPresenter,
   * while add and save-position go to AddListPresenter.
   */
  private Provider<GetLists> provideGetShoppingListProvider;

  private Provider<UpdateLists> provideSaveListsPositionProvider;

  private Provider<DeleteLists> provideSoftDeleteShoppingListProvider;

  /**
   * Scoped, so every ListFragment injected by one component shares the same presenter.
   */
  private Provider<ListPresenter> listPresenterProvider;

  private MembersInjector<ListFragment> listFragmentMembersInjector;

  private Provider<AddListPresenter> addListPresenterProvider;

  private MembersInjector<AddListFragment> addListFragmentMembersInjector;

  /**
   * Unscoped, but read only when ListPresenter is first built, so in practice one instance exists
   * per component.
   */
  private Provider<GetListItems> getListItemsProvider;

  /**
   * The assert is checked only with assertions enabled; build() is the only caller.
   */
  private DaggerListsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is handed to another create() call, since the call
   * receives the field's current value; the list-items mapper is therefore built only after its
   * three mapper dependencies.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory copies builder.appComponent when it is created and calls preferences() on every
    // get(), throwing NullPointerException with the message if that returns null.
    this.preferencesProvider = new Factory<AppPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.preferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.listRepositoryProvider = new Factory<ListRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ListRepository get() {
        return Preconditions.checkNotNull(
            appComponent.listRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            appComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            appComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // builder.listsModule is always set by build() before this point, so the module method is
    // never called on null.
    this.provideGetShoppingListProvider =
        ScopedProvider.create(
            ListsModule_ProvideGetShoppingListFactory.create(
                builder.listsModule,
                listRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideSoftDeleteShoppingListProvider =
        ScopedProvider.create(
            ListsModule_ProvideSoftDeleteShoppingListFactory.create(
                builder.listsModule,
                listRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.listItemsRepositoryProvider = new Factory<ListItemsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ListItemsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.listItemsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The noOp injector means GetListItems receives only constructor arguments, with no field
    // injection.
    this.getListItemsProvider =
        GetListItems_Factory.create(
            MembersInjectors.<GetListItems>noOp(),
            listItemsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.listModelDataMapperProvider =
        ScopedProvider.create(ListModelDataMapper_Factory.create());

    this.categoryModelDataMapperProvider =
        ScopedProvider.create(CategoryModelDataMapper_Factory.create());

    this.currencyModelDataMapperProvider =
        ScopedProvider.create(CurrencyModelDataMapper_Factory.create());

    this.unitsDataModelMapperProvider =
        ScopedProvider.create(UnitsDataModelMapper_Factory.create());

    // Reuses the single category, currency and units mapper instances created just above.
    this.listItemsModelDataMapperProvider =
        ScopedProvider.create(
            ListItemsModelDataMapper_Factory.create(
                categoryModelDataMapperProvider,
                currencyModelDataMapperProvider,
                unitsDataModelMapperProvider));

    // Provider order follows the presenter constructor; swapping same-typed providers would still
    // compile but mix up dependencies.
    this.listPresenterProvider =
        ScopedProvider.create(
            ListPresenter_Factory.create(
                MembersInjectors.<ListPresenter>noOp(),
                preferencesProvider,
                provideGetShoppingListProvider,
                provideSoftDeleteShoppingListProvider,
                getListItemsProvider,
                listModelDataMapperProvider,
                listItemsModelDataMapperProvider));

    // Sets the fragment's preferences and presenter fields.
    this.listFragmentMembersInjector =
        ListFragment_MembersInjector.create(preferencesProvider, listPresenterProvider);

    this.provideAddShoppingListProvider =
        ScopedProvider.create(
            ListsModule_ProvideAddShoppingListFactory.create(
                builder.listsModule,
                listRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideSaveListsPositionProvider =
        ScopedProvider.create(
            ListsModule_ProvideSaveListsPositionFactory.create(
                builder.listsModule,
                listRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // AddListPresenter shares the scoped list mapper with ListPresenter, so both screens convert
    // lists with one mapper instance.
    this.addListPresenterProvider =
        ScopedProvider.create(
            AddListPresenter_Factory.create(
                MembersInjectors.<AddListPresenter>noOp(),
                listModelDataMapperProvider,
                provideAddShoppingListProvider,
                provideSaveListsPositionProvider));

    this.addListFragmentMembersInjector =
        AddListFragment_MembersInjector.create(
            preferencesProvider, addListPresenterProvider);
  }

  /**
   * Repeated injections from the same component give the same presenter instance.
   */
  @Override
  public void inject(ListFragment listFragment) {
    listFragmentMembersInjector.injectMembers(listFragment);
  }

  @Override
  public void inject(AddListFragment addListFragment) {
    addListFragmentMembersInjector.injectMembers(addListFragment);
  }

  public static final class Builder {
    private ListsModule listsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing ListsModule is replaced by a default one, while a missing AppComponent throws
     * IllegalStateException naming AppComponent.
     */
    public ListsComponent build() {
      if (listsModule == null) {
        this.listsModule = new ListsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListsComponent(this);
    }

    /**
     * Passing null throws NullPointerException; a later call replaces the previous module.
     */
    public Builder listsModule(ListsModule listsModule) {
      this.listsModule = Preconditions.checkNotNull(listsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
