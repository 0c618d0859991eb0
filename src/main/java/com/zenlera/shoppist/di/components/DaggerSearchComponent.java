/*
 * Builds the object graph for the search screen and injects it into a SearchFragment. The Builder
 * takes a parent AppComponent plus goods and list-items modules. initialize then wires factories
 * that read from the parent, scoped mappers, the goods-lookup, item-adding and category use cases,
 * and the SearchPresenter that consumes them. inject passes the fragment to a members injector fed
 * by the preferences and presenter providers. The mapper and presenter providers are scoped, so
 * one component reuses a single instance of each.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CategoryModule;
import com.zenlera.shoppist.di.modules.GoodsModule;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideGetGoodsFactory;
import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.modules.ListItemsModule_ProvideAddShoppingListItemsFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.GetCategory;
import com.zenlera.shoppist.interactor.category.GetCategory_Factory;
import com.zenlera.shoppist.interactor.goods.GetGoodsList;
import com.zenlera.shoppist.interactor.listitems.AddListItems;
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
import com.zenlera.shoppist.presenter.SearchPresenter;
import com.zenlera.shoppist.presenter.SearchPresenter_Factory;
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.repository.GoodsRepository;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.view.fragments.SearchFragment;
import com.zenlera.shoppist.view.fragments.SearchFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private Provider<AppPreferences> preferencesProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;

  private Provider<GoodsModelDataMapper> goodsModelDataMapperProvider;

  private Provider<GoodsRepository> goodsRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetGoodsList> provideGetGoodsProvider;

  private Provider<ListItemsRepository> listItemsRepositoryProvider;

  private Provider<AddListItems> provideAddShoppingListItemsProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<GetCategory> getCategoryProvider;

  private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;

  private Provider<ListItemsModelDataMapper> listItemsModelDataMapperProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  /**
   * The assert is active only with assertions enabled. Otherwise a null builder fails with
   * NullPointerException at the first builder.appComponent read in initialize.
   */
  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each create call captures the provider values
   * current at that moment. The units and category mapper providers come first because the goods
   * mapper needs them immediately and the list-items mapper needs them later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // builder.appComponent is captured when this factory is constructed, and preferences() is
    // re-read from the parent on every get() with no caching. A null result throws
    // NullPointerException carrying the given message.
    this.preferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Scoped, so the units and category mappers are built once per component. The goods mapper and
    // the list-items mapper share them, and the presenter also receives the category mapper
    // directly.
    this.unitsDataModelMapperProvider = ScopedProvider.create(UnitsDataModelMapper_Factory.create());
    this.categoryModelDataMapperProvider =
        ScopedProvider.create(CategoryModelDataMapper_Factory.create());
    this.goodsModelDataMapperProvider =
        ScopedProvider.create(
            GoodsModelDataMapper_Factory.create(
                unitsDataModelMapperProvider,
                categoryModelDataMapperProvider));
    // Like the other parent-backed factories in this method, this one rechecks the parent's return
    // value for null on every get().
    this.goodsRepositoryProvider =
        new Factory<GoodsRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GoodsRepository get() {
            return Preconditions.checkNotNull(
                appComponent.goodsRepository(), "Cannot return null from a non-@Nullable component method");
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
    // GoodsModule builds GetGoodsList from the goods repository and the two threading providers.
    // These are the same provider objects later handed to AddListItems and GetCategory.
    this.provideGetGoodsProvider =
        ScopedProvider.create(
            GoodsModule_ProvideGetGoodsFactory.create(
                builder.goodsModule, goodsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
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
    // The list-items module builds AddListItems from the list-items repository. Scoping keeps one
    // instance per component.
    this.provideAddShoppingListItemsProvider =
        ScopedProvider.create(
            ListItemsModule_ProvideAddShoppingListItemsFactory.create(
                builder.listItemsModule,
                listItemsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.categoryRepositoryProvider =
        new Factory<CategoryRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CategoryRepository get() {
            return Preconditions.checkNotNull(
                appComponent.categoryRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the other use cases, GetCategory is not wrapped in ScopedProvider, so each get()
    // constructs a new instance from the same repository and threading providers. noOp means no
    // field injection follows construction.
    this.getCategoryProvider =
        GetCategory_Factory.create(
            MembersInjectors.noOp(),
            categoryRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Only the list-items mapper uses the currency mapper. It must still be assigned before the
    // list-items mapper wiring that reads this field.
    this.currencyModelDataMapperProvider =
        ScopedProvider.create(CurrencyModelDataMapper_Factory.create());
    this.listItemsModelDataMapperProvider =
        ScopedProvider.create(
            ListItemsModelDataMapper_Factory.create(
                categoryModelDataMapperProvider,
                currencyModelDataMapperProvider,
                unitsDataModelMapperProvider));
    // The presenter receives six providers. The category mapper provider is passed both directly
    // and inside the goods and list-items mappers, so all three use one category mapper instance.
    this.searchPresenterProvider =
        ScopedProvider.create(
            SearchPresenter_Factory.create(
                MembersInjectors.noOp(),
                goodsModelDataMapperProvider,
                provideGetGoodsProvider,
                provideAddShoppingListItemsProvider,
                getCategoryProvider,
                categoryModelDataMapperProvider,
                listItemsModelDataMapperProvider));
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(preferencesProvider, searchPresenterProvider);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    // Fills the fragment's fields from preferencesProvider and the scoped presenter provider, so
    // fragments injected by this component share one presenter.
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  public static final class Builder {
    private GoodsModule goodsModule;

    private ListItemsModule listItemsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing goods and list-items modules are replaced with default instances. A missing
     * AppComponent has no default and makes build throw IllegalStateException.
     */
    public SearchComponent build() {
      if (goodsModule == null) {
        this.goodsModule = new GoodsModule();
      }
      if (listItemsModule == null) {
        this.listItemsModule = new ListItemsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /** The module is not used by this component; the argument is only checked for null. */
    @Deprecated
    public Builder categoryModule(CategoryModule categoryModule) {
      Preconditions.checkNotNull(categoryModule);
      return this;
    }

    /**
     * A null argument is rejected immediately with NullPointerException instead of being replaced
     * by the default at build time.
     */
    public Builder goodsModule(GoodsModule goodsModule) {
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }

    public Builder listItemsModule(ListItemsModule listItemsModule) {
      this.listItemsModule = Preconditions.checkNotNull(listItemsModule);
      return this;
    }

    /**
     * This setter is required: build throws if it was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
