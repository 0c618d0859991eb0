/*
 * Wires the list-items screens by building use cases, model mappers and two presenters, then
 * placing them into ListItemsFragment and AddListItemFragment. The Builder collects the parent
 * AppComponent and a ListItemsModule, and build() hands them to the private constructor, whose
 * initialize() creates every Provider once, in dependency order. Repositories, executors and
 * preferences are fetched from AppComponent on each request. Mappers, presenters and the module's
 * list-item use cases are wrapped so each is built once per component, while the remaining use
 * cases are constructed anew whenever requested. The two inject methods only delegate to member
 * injectors prepared in initialize().
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideAddShoppingListItemsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideGetShoppingListItemsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideSoftDeleteShoppingListItemsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideUpdateShoppingListItemsFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.GetCategory;
import com.zenlera.shoppist.interactor.category.GetCategoryList;
import com.zenlera.shoppist.interactor.category.GetCategoryList_Factory;
import com.zenlera.shoppist.interactor.category.GetCategory_Factory;
import com.zenlera.shoppist.interactor.currency.GetCurrency;
import com.zenlera.shoppist.interactor.currency.GetCurrencyList;
import com.zenlera.shoppist.interactor.currency.GetCurrencyList_Factory;
import com.zenlera.shoppist.interactor.currency.GetCurrency_Factory;
import com.zenlera.shoppist.interactor.goods.GetGoodsList;
import com.zenlera.shoppist.interactor.goods.GetGoodsList_Factory;
import com.zenlera.shoppist.interactor.goods.UpdateGoods;
import com.zenlera.shoppist.interactor.goods.UpdateGoods_Factory;
import com.zenlera.shoppist.interactor.listitems.AddListItems;
import com.zenlera.shoppist.interactor.listitems.DeleteListItems;
import com.zenlera.shoppist.interactor.listitems.GetListItems;
import com.zenlera.shoppist.interactor.listitems.UpdateListItems;
import com.zenlera.shoppist.interactor.units.GetUnit;
import com.zenlera.shoppist.interactor.units.GetUnit_Factory;
import com.zenlera.shoppist.interactor.units.GetUnitsList;
import com.zenlera.shoppist.interactor.units.GetUnitsList_Factory;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.GoodsModelDataMapper;
import com.zenlera.shoppist.models.mappers.GoodsModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.ListItemsModelDataMapper;
import com.zenlera.shoppist.models.mappers.ListItemsModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddListItemPresenter;
import com.zenlera.shoppist.presenter.AddListItemPresenter_Factory;
import com.zenlera.shoppist.presenter.ListItemsPresenter;
import com.zenlera.shoppist.presenter.ListItemsPresenter_Factory;
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.repository.CurrencyRepository;
import com.zenlera.shoppist.repository.GoodsRepository;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.repository.UnitsRepository;
import com.zenlera.shoppist.view.fragments.AddListItemFragment;
import com.zenlera.shoppist.view.fragments.AddListItemFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.ListItemsFragment;
import com.zenlera.shoppist.view.fragments.ListItemsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerListItemsComponent implements ListItemsComponent {
  /**
   * Passed, together with postExecutionThreadProvider, to every use-case factory below, so each
   * use case receives the executor pair that AppComponent returns.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Repository providers forward each get() to AppComponent, so whether repeated calls yield one
   * object is decided there, not here.
   */
  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<UnitsRepository> unitsRepositoryProvider;

  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<ListItemsRepository> listItemsRepositoryProvider;

  private Provider<GoodsRepository> goodsRepositoryProvider;

  private Provider<AppPreferences> preferencesProvider;

  /**
   * Mapper providers are scoped, so each mapper type exists once per component and is shared by
   * the other mappers and both presenters that receive it.
   */
  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;

  private Provider<ListItemsModelDataMapper> listItemsModelDataMapperProvider;

  private Provider<GoodsModelDataMapper> goodsModelDataMapperProvider;

  private Provider<GetCategory> getCategoryProvider;

  private Provider<GetUnit> getUnitProvider;

  private Provider<GetCurrency> getCurrencyProvider;

  /**
   * The four list-item use cases come from ListItemsModule and are scoped; the update one is
   * shared by both presenters.
   */
  private Provider<GetListItems> provideGetShoppingListItemsProvider;

  private Provider<UpdateListItems> provideUpdateShoppingListItemsProvider;

  private Provider<DeleteListItems> provideSoftDeleteShoppingListItemsProvider;

  private Provider<AddListItems> provideAddShoppingListItemsProvider;

  /**
   * Scoped, so every ListItemsFragment injected through one component instance receives the same
   * presenter.
   */
  private Provider<ListItemsPresenter> listItemsPresenterProvider;

  private MembersInjector<ListItemsFragment> listItemsFragmentMembersInjector;

  /**
   * These use-case providers are unscoped and are consulted only when AddListItemPresenter is
   * first built, which happens once because that presenter is scoped.
   */
  private Provider<GetCategoryList> getCategoryListProvider;

  private Provider<GetCurrencyList> getCurrencyListProvider;

  private Provider<GetGoodsList> getGoodsListProvider;

  private Provider<GetUnitsList> getUnitsListProvider;

  private Provider<UpdateGoods> updateGoodsProvider;

  private Provider<AddListItemPresenter> addListItemPresenterProvider;

  private MembersInjector<AddListItemFragment> addListItemFragmentMembersInjector;

  /**
   * The assert only runs with assertions enabled; builder() followed by build() is the only path
   * that reaches this constructor.
   */
  private DaggerListItemsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() call receives the current value of the provider fields passed to
   * it, so a field must be assigned before it is used as an argument. For example,
   * listItemsModelDataMapperProvider is created only after the category, currency and units mapper
   * providers; moving it above them would pass null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.appComponent into its own field when it is created,
    // then calls preferences() on every get(); a null result throws NullPointerException with the
    // message rather than injecting null.
    this.preferencesProvider = new Factory<AppPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.preferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // ScopedProvider builds the mapper on the first get() and returns that instance afterwards;
    // because the same field feeds the list-items mapper, the goods mapper and both presenters,
    // all of them share one CategoryModelDataMapper.
    this.categoryModelDataMapperProvider =
        ScopedProvider.create(CategoryModelDataMapper_Factory.create());

    this.unitsDataModelMapperProvider =
        ScopedProvider.create(UnitsDataModelMapper_Factory.create());

    this.currencyModelDataMapperProvider =
        ScopedProvider.create(CurrencyModelDataMapper_Factory.create());

    // Depends on the three mapper providers assigned just above, so it reuses their single
    // instances instead of making its own.
    this.listItemsModelDataMapperProvider =
        ScopedProvider.create(
            ListItemsModelDataMapper_Factory.create(
                categoryModelDataMapperProvider,
                currencyModelDataMapperProvider,
                unitsDataModelMapperProvider));

    // Same forwarding pattern as the preferences factory, applied to the category repository.
    this.categoryRepositoryProvider = new Factory<CategoryRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CategoryRepository get() {
        return Preconditions.checkNotNull(
            appComponent.categoryRepository(),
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

    // The noOp members injector means GetCategory receives only its constructor arguments, with no
    // field injection afterwards; the factory itself is unscoped.
    this.getCategoryProvider =
        GetCategory_Factory.create(
            MembersInjectors.<GetCategory>noOp(),
            categoryRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unitsRepositoryProvider = new Factory<UnitsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UnitsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.unitsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getUnitProvider =
        GetUnit_Factory.create(
            MembersInjectors.<GetUnit>noOp(),
            unitsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.currencyRepositoryProvider = new Factory<CurrencyRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CurrencyRepository get() {
        return Preconditions.checkNotNull(
            appComponent.currencyRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getCurrencyProvider =
        GetCurrency_Factory.create(
            MembersInjectors.<GetCurrency>noOp(),
            currencyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.listItemsRepositoryProvider = new Factory<ListItemsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ListItemsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.listItemsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // builder.listItemsModule is never null here, because build() supplies a default module before
    // this runs.
    this.provideGetShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideGetShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // This single scoped instance goes to both ListItemsPresenter and AddListItemPresenter, so an
    // update issued from either screen runs through the same UpdateListItems object.
    this.provideUpdateShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideUpdateShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideSoftDeleteShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideSoftDeleteShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Providers are passed in the order the presenter's constructor expects; reordering same-typed
    // arguments would compile but swap the dependencies.
    this.listItemsPresenterProvider =
        ScopedProvider.create(
            ListItemsPresenter_Factory.create(
                MembersInjectors.<ListItemsPresenter>noOp(),
                preferencesProvider,
                categoryModelDataMapperProvider,
                unitsDataModelMapperProvider,
                currencyModelDataMapperProvider,
                listItemsModelDataMapperProvider,
                getCategoryProvider,
                getUnitProvider,
                getCurrencyProvider,
                provideGetShoppingListItemsProvider,
                provideUpdateShoppingListItemsProvider,
                provideSoftDeleteShoppingListItemsProvider));

    // The fragment injector sets the fragment's preferences and presenter fields from these two
    // providers.
    this.listItemsFragmentMembersInjector =
        ListItemsFragment_MembersInjector.create(preferencesProvider, listItemsPresenterProvider);

    // The goods mapper reuses the scoped units and category mappers rather than creating its own.
    this.goodsModelDataMapperProvider =
        ScopedProvider.create(
            GoodsModelDataMapper_Factory.create(
                unitsDataModelMapperProvider, categoryModelDataMapperProvider));

    // Used only by AddListItemPresenter, and created once per component like the other module use
    // cases.
    this.provideAddShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideAddShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The list-loading use cases and UpdateGoods are unscoped, each requesting the category,
    // currency, goods or units repository from AppComponent when built.
    this.getCategoryListProvider =
        GetCategoryList_Factory.create(
            MembersInjectors.<GetCategoryList>noOp(),
            categoryRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCurrencyListProvider =
        GetCurrencyList_Factory.create(
            MembersInjectors.<GetCurrencyList>noOp(),
            currencyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.goodsRepositoryProvider = new Factory<GoodsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoodsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.goodsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getGoodsListProvider =
        GetGoodsList_Factory.create(
            MembersInjectors.<GetGoodsList>noOp(),
            goodsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getUnitsListProvider =
        GetUnitsList_Factory.create(
            MembersInjectors.<GetUnitsList>noOp(),
            unitsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.updateGoodsProvider =
        UpdateGoods_Factory.create(
            MembersInjectors.<UpdateGoods>noOp(),
            goodsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Takes thirteen providers in constructor order, sharing the mappers, the update use case and
    // preferences with the list-items side.
    this.addListItemPresenterProvider =
        ScopedProvider.create(
            AddListItemPresenter_Factory.create(
                MembersInjectors.<AddListItemPresenter>noOp(),
                categoryModelDataMapperProvider,
                unitsDataModelMapperProvider,
                currencyModelDataMapperProvider,
                goodsModelDataMapperProvider,
                listItemsModelDataMapperProvider,
                provideAddShoppingListItemsProvider,
                provideUpdateShoppingListItemsProvider,
                getCategoryListProvider,
                getCurrencyListProvider,
                getGoodsListProvider,
                getUnitsListProvider,
                updateGoodsProvider,
                preferencesProvider));

    this.addListItemFragmentMembersInjector =
        AddListItemFragment_MembersInjector.create(
            preferencesProvider, addListItemPresenterProvider);
  }

  /**
   * Delegates to the prepared injector; injecting the same or a new fragment again sets the same
   * scoped presenter instance.
   */
  @Override
  public void inject(ListItemsFragment listItemsFragment) {
    listItemsFragmentMembersInjector.injectMembers(listItemsFragment);
  }

  @Override
  public void inject(AddListItemFragment addListItemFragment) {
    addListItemFragmentMembersInjector.injectMembers(addListItemFragment);
  }

  /**
   * Collects the required AppComponent and an optional ListItemsModule before the component can be
   * built.
   */
  public static final class Builder {
    private ListItemsModule listItemsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * If no module was set, a default ListItemsModule is created, but AppComponent has no default.
     * For example, builder().build() without appComponent(...) throws IllegalStateException naming
     * AppComponent.
     */
    public ListItemsComponent build() {
      if (listItemsModule == null) {
        this.listItemsModule = new ListItemsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListItemsComponent(this);
    }

    /**
     * Passing null throws NullPointerException, and calling this again replaces the previous
     * module.
     */
    public Builder listItemsModule(ListItemsModule listItemsModule) {
      this.listItemsModule = Preconditions.checkNotNull(listItemsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
