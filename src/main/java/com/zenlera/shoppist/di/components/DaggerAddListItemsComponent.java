/*
 * Builds the object graph that supplies AddListItemFragment with its dependencies. The Builder
 * collects the modules and the required AppComponent, and the private constructor runs initialize
 * once. initialize wires the providers in dependency order: AppComponent lookups for repositories,
 * preferences and threading, then cached data mappers, then cached use cases made by the modules,
 * and finally one cached AddListItemPresenter. inject hands the fragment its preferences and that
 * presenter. The cached providers live in fields of this instance, so every fragment injected
 * through the same component shares one presenter and one set of use cases.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CategoryModule;
import com.zenlera.shoppist.di.modules.CategoryModule_ProvideGetCategoriesFactory;
import com.zenlera.shoppist.di.modules.CurrencyModule;
import com.zenlera.shoppist.di.modules.CurrencyModule_ProvideGetCurrenciesFactory;
import com.zenlera.shoppist.di.modules.GoodsModule;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideGetGoodsFactory;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideUpdateGoodsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideAddShoppingListItemsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideUpdateShoppingListItemsFactory;
import com.zenlera.shoppist.di.modules.UnitsModule;
import com.zenlera.shoppist.di.modules.UnitsModule_ProvideGetUnitsFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.GetCategoryList;
import com.zenlera.shoppist.interactor.currency.GetCurrencyList;
import com.zenlera.shoppist.interactor.goods.GetGoodsList;
import com.zenlera.shoppist.interactor.goods.UpdateGoods;
import com.zenlera.shoppist.interactor.listitems.AddListItems;
import com.zenlera.shoppist.interactor.listitems.UpdateListItems;
import com.zenlera.shoppist.interactor.units.GetUnitsList;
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
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.repository.CurrencyRepository;
import com.zenlera.shoppist.repository.GoodsRepository;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.repository.UnitsRepository;
import com.zenlera.shoppist.view.fragments.AddListItemFragment;
import com.zenlera.shoppist.view.fragments.AddListItemFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAddListItemsComponent implements AddListItemsComponent {
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;

  /**
   * This field holds the cached category use case. It is filled only after the category repository
   * and threading providers exist.
   */
  private Provider<GetCategoryList> provideGetCategoriesProvider;

  private Provider<AppPreferences> preferencesProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<ListItemsRepository> listItemsRepositoryProvider;

  private Provider<ListItemsModelDataMapper> listItemsModelDataMapperProvider;

  private Provider<AddListItems> provideAddShoppingListItemsProvider;

  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;

  private Provider<GetCurrencyList> provideGetCurrenciesProvider;

  private Provider<GoodsRepository> goodsRepositoryProvider;

  private Provider<GoodsModelDataMapper> goodsModelDataMapperProvider;

  private Provider<GetGoodsList> provideGetGoodsProvider;

  private Provider<UnitsRepository> unitsRepositoryProvider;

  private Provider<GetUnitsList> provideGetUnitsProvider;

  private Provider<UpdateListItems> provideUpdateShoppingListItemsProvider;

  private Provider<UpdateGoods> provideUpdateGoodsProvider;

  /**
   * Cached per component, so repeated inject calls on this component reuse one presenter.
   */
  private Provider<AddListItemPresenter> addListItemPresenterProvider;

  /**
   * Assigned last in initialize because it consumes the presenter provider.
   */
  private MembersInjector<AddListItemFragment> addListItemFragmentMembersInjector;

  /**
   * This is reachable only through Builder.build, which has already defaulted the modules and
   * checked the app component. The assert runs only when JVM assertions are enabled.
   */
  private DaggerAddListItemsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set appComponent before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignment matters. Each provider field is read when a later factory is created,
   * so a field used before its assignment would be passed on as null and would fail only when the
   * graph is first asked for a value.
   */
  private void initialize(final Builder builder) {
    // Unscoped: every get asks the app component again, so any reuse of instances depends on
    // AppComponent. A null result becomes a NullPointerException with the quoted message.
    this.preferencesProvider = new Factory<AppPreferences>() {
      // Captured once, so calling the builder's setter after build does not change this provider.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // ScopedProvider keeps the first instance it creates, so every consumer in this component gets
    // the same category mapper.
    this.categoryModelDataMapperProvider =
        ScopedProvider.create(CategoryModelDataMapper_Factory.create());
    this.unitsDataModelMapperProvider = ScopedProvider.create(UnitsDataModelMapper_Factory.create());
    this.currencyModelDataMapperProvider =
        ScopedProvider.create(CurrencyModelDataMapper_Factory.create());
    // This comes after the units and category mappers because it receives their providers. The
    // goods mapper therefore reuses those same cached instances.
    this.goodsModelDataMapperProvider =
        ScopedProvider.create(
            GoodsModelDataMapper_Factory.create(
                unitsDataModelMapperProvider, categoryModelDataMapperProvider));
    // Reuses the cached category, currency and units mappers instead of creating separate ones.
    this.listItemsModelDataMapperProvider =
        ScopedProvider.create(
            ListItemsModelDataMapper_Factory.create(
                categoryModelDataMapperProvider,
                currencyModelDataMapperProvider,
                unitsDataModelMapperProvider));
    // Like the preferences lookup, this asks the app component on every get and rejects a null
    // result.
    this.listItemsRepositoryProvider = new Factory<ListItemsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ListItemsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.listItemsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Every use case below receives these same ThreadExecutor and PostExecutionThread providers.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The module method is reached through the module instance held by the builder, so a custom
    // ListItemsModule passed to the builder changes how AddListItems is made. The result is cached
    // for this component.
    this.provideAddShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideAddShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Shares the repository and threading providers with the add use case but is cached on its
    // own, so it is a separate object.
    this.provideUpdateShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideUpdateShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Only the category use case below consumes this lookup.
    this.categoryRepositoryProvider = new Factory<CategoryRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CategoryRepository get() {
        return Preconditions.checkNotNull(
            appComponent.categoryRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built by the builder's CategoryModule and cached once per component.
    this.provideGetCategoriesProvider =
        ScopedProvider.create(
            CategoryModule_ProvideGetCategoriesFactory.create(
                builder.categoryModule,
                categoryRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Only the currency use case below consumes this lookup.
    this.currencyRepositoryProvider =
        new Factory<CurrencyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CurrencyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.currencyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built by the builder's CurrencyModule and cached once per component.
    this.provideGetCurrenciesProvider =
        ScopedProvider.create(
            CurrencyModule_ProvideGetCurrenciesFactory.create(
                builder.currencyModule,
                currencyRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Shared by both goods use cases, GetGoodsList and UpdateGoods.
    this.goodsRepositoryProvider = new Factory<GoodsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GoodsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.goodsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built by the builder's GoodsModule and cached once per component.
    this.provideGetGoodsProvider =
        ScopedProvider.create(
            GoodsModule_ProvideGetGoodsFactory.create(
                builder.goodsModule,
                goodsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.unitsRepositoryProvider = new Factory<UnitsRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UnitsRepository get() {
        return Preconditions.checkNotNull(
            appComponent.unitsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built by the builder's UnitsModule and cached once per component.
    this.provideGetUnitsProvider =
        ScopedProvider.create(
            UnitsModule_ProvideGetUnitsFactory.create(
                builder.unitsModule,
                unitsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Uses the same goods module and repository provider as GetGoodsList, but is cached as its own
    // instance.
    this.provideUpdateGoodsProvider =
        ScopedProvider.create(
            GoodsModule_ProvideUpdateGoodsFactory.create(
                builder.goodsModule,
                goodsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Wrapped in ScopedProvider, so the first request creates the presenter and later requests on
    // this component return that same object. The noOp members injector means nothing is injected
    // into the presenter after its constructor runs.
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
                provideGetCategoriesProvider,
                provideGetCurrenciesProvider,
                provideGetGoodsProvider,
                provideGetUnitsProvider,
                provideUpdateGoodsProvider,
                preferencesProvider));
    // The fragment injector gets the unscoped preferences provider and the cached presenter
    // provider. Injecting several fragments through this component therefore hands them one shared
    // presenter.
    this.addListItemFragmentMembersInjector =
        AddListItemFragment_MembersInjector.create(
            preferencesProvider, addListItemPresenterProvider);
  }

  /**
   * Fills the fragment's injectable members from the providers prepared in initialize. Calling it
   * again on the same fragment reassigns the same cached presenter.
   */
  @Override
  public void inject(AddListItemFragment addListItemFragment) {
    addListItemFragmentMembersInjector.injectMembers(addListItemFragment);
  }

  /**
   * Holds the inputs for one component. Modules are optional and are created with defaults in
   * build, while the app component is mandatory.
   */
  public static final class Builder {
    private ListItemsModule listItemsModule;

    private GoodsModule goodsModule;

    private CategoryModule categoryModule;

    private UnitsModule unitsModule;

    private CurrencyModule currencyModule;

    /**
     * This is the only required input. It supplies the repositories, preferences and threading
     * objects.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing modules are created with their no-argument constructors, but a missing app component
     * throws IllegalStateException naming AppComponent. The defaults are stored in the builder's
     * own fields, so a second build call reuses the same module instances.
     */
    public AddListItemsComponent build() {
      if (listItemsModule == null) {
        this.listItemsModule = new ListItemsModule();
      }
      if (categoryModule == null) {
        this.categoryModule = new CategoryModule();
      }
      if (currencyModule == null) {
        this.currencyModule = new CurrencyModule();
      }
      if (goodsModule == null) {
        this.goodsModule = new GoodsModule();
      }
      if (unitsModule == null) {
        this.unitsModule = new UnitsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddListItemsComponent(this);
    }

    /**
     * Rejects null with a NullPointerException, so a null argument fails here instead of being
     * replaced by a default in build.
     */
    public Builder listItemsModule(ListItemsModule listItemsModule) {
      this.listItemsModule = Preconditions.checkNotNull(listItemsModule);
      return this;
    }

    public Builder goodsModule(GoodsModule goodsModule) {
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }

    public Builder categoryModule(CategoryModule categoryModule) {
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
      return this;
    }

    public Builder unitsModule(UnitsModule unitsModule) {
      this.unitsModule = Preconditions.checkNotNull(unitsModule);
      return this;
    }

    public Builder currencyModule(CurrencyModule currencyModule) {
      this.currencyModule = Preconditions.checkNotNull(currencyModule);
      return this;
    }

    /**
     * Null is rejected at once rather than surfacing later as the IllegalStateException in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
