/*
 * Builds the object graph for the goods screens, where values from a parent AppComponent
 * (preferences, repositories, executors) feed use cases, those feed data mappers and presenters,
 * and the presenters reach two fragments through members injectors. The Builder must be given an
 * AppComponent, while the GoodsModule is optional. The constructor runs initialize once, so every
 * provider field is set before any inject call. Scoped providers keep their first instance for the
 * life of this component, whereas the plain factories build a new object or query the parent again
 * on each get.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.GoodsModule;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideAddGoodsFactory;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideGetGoodsFactory;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideSoftDeleteGoodsFactory;
import com.zenlera.shoppist.di.modules.GoodsModule_ProvideUpdateGoodsFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.category.GetCategory;
import com.zenlera.shoppist.interactor.category.GetCategoryList;
import com.zenlera.shoppist.interactor.category.GetCategoryList_Factory;
import com.zenlera.shoppist.interactor.category.GetCategory_Factory;
import com.zenlera.shoppist.interactor.goods.AddGoods;
import com.zenlera.shoppist.interactor.goods.DeleteGoods;
import com.zenlera.shoppist.interactor.goods.GetGoodsList;
import com.zenlera.shoppist.interactor.goods.UpdateGoods;
import com.zenlera.shoppist.interactor.units.GetUnit;
import com.zenlera.shoppist.interactor.units.GetUnit_Factory;
import com.zenlera.shoppist.interactor.units.GetUnitsList;
import com.zenlera.shoppist.interactor.units.GetUnitsList_Factory;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper;
import com.zenlera.shoppist.models.mappers.CategoryModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.GoodsModelDataMapper;
import com.zenlera.shoppist.models.mappers.GoodsModelDataMapper_Factory;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddGoodsPresenter;
import com.zenlera.shoppist.presenter.AddGoodsPresenter_Factory;
import com.zenlera.shoppist.presenter.GoodsPresenter;
import com.zenlera.shoppist.presenter.GoodsPresenter_Factory;
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.repository.GoodsRepository;
import com.zenlera.shoppist.repository.UnitsRepository;
import com.zenlera.shoppist.view.fragments.GoodsFragment;
import com.zenlera.shoppist.view.fragments.GoodsFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.AddGoodsDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddGoodsDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGoodsComponent implements GoodsComponent {
  private Provider<AppPreferences> preferencesProvider;
  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;
  private Provider<CategoryModelDataMapper> categoryModelDataMapperProvider;
  private Provider<GoodsModelDataMapper> goodsModelDataMapperProvider;
  private Provider<GoodsRepository> goodsRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Goods use cases are scoped here, so GoodsPresenter and AddGoodsPresenter both receive the same
   * UpdateGoods instance from this component.
   */
  private Provider<GetGoodsList> provideGetGoodsProvider;
  private Provider<DeleteGoods> provideSoftDeleteGoodsProvider;
  private Provider<UpdateGoods> provideUpdateGoodsProvider;
  private Provider<CategoryRepository> categoryRepositoryProvider;
  /**
   * Unscoped: each get creates a new GetCategory, though in practice it is requested only when the
   * scoped GoodsPresenter is first built.
   */
  private Provider<GetCategory> getCategoryProvider;
  private Provider<UnitsRepository> unitsRepositoryProvider;
  private Provider<GetUnit> getUnitProvider;
  private Provider<GoodsPresenter> goodsPresenterProvider;
  private MembersInjector<GoodsFragment> goodsFragmentMembersInjector;
  private Provider<AddGoods> provideAddGoodsProvider;
  private Provider<GetUnitsList> getUnitsListProvider;
  private Provider<GetCategoryList> getCategoryListProvider;
  private Provider<AddGoodsPresenter> addGoodsPresenterProvider;
  private MembersInjector<AddGoodsDialogFragment> addGoodsDialogFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already confirmed that an
   * AppComponent is present.
   */
  private DaggerGoodsComponent(Builder builder) {  
    // Asserts run only when the JVM enables them, so a null builder would otherwise surface as a
    // NullPointerException inside initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before it is passed to a later factory, because the
   * factories receive the field's current reference. Moving, for example, the mapper providers set
   * before the goods mapper provider below it would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {  
    this.preferencesProvider = new Factory<AppPreferences>() {
        // Captures the builder's AppComponent when this provider is created, so later changes to
        // the builder do not reach this component.
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public AppPreferences get() {  
          // Asks the parent on every get with no caching; a null result throws
          // NullPointerException with the given message instead of passing null to consumers.
          return Preconditions.checkNotNull(appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
        }
      };
    // One UnitsDataModelMapper and one CategoryModelDataMapper per component, shared by the goods
    // mapper and both presenters.
    this.unitsDataModelMapperProvider = ScopedProvider.create(UnitsDataModelMapper_Factory.create());
    this.categoryModelDataMapperProvider = ScopedProvider.create(CategoryModelDataMapper_Factory.create());
    // Depends on the two mapper providers created just above, so it must follow them.
    this.goodsModelDataMapperProvider = ScopedProvider.create(GoodsModelDataMapper_Factory.create(unitsDataModelMapperProvider, categoryModelDataMapperProvider));
    this.goodsRepositoryProvider = new Factory<GoodsRepository>() {
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public GoodsRepository get() {  
          return Preconditions.checkNotNull(appComponent.goodsRepository(), "Cannot return null from a non-@Nullable component method");
        }
      };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public ThreadExecutor get() {  
          return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
      };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public PostExecutionThread get() {  
          return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
      };
    // builder.goodsModule is never null here, because build substitutes a default GoodsModule when
    // none was set.
    this.provideGetGoodsProvider = ScopedProvider.create(GoodsModule_ProvideGetGoodsFactory.create(builder.goodsModule, goodsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSoftDeleteGoodsProvider = ScopedProvider.create(GoodsModule_ProvideSoftDeleteGoodsFactory.create(builder.goodsModule, goodsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUpdateGoodsProvider = ScopedProvider.create(GoodsModule_ProvideUpdateGoodsFactory.create(builder.goodsModule, goodsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.categoryRepositoryProvider = new Factory<CategoryRepository>() {
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public CategoryRepository get() {  
          return Preconditions.checkNotNull(appComponent.categoryRepository(), "Cannot return null from a non-@Nullable component method");
        }
      };
    // Takes a no-op members injector, so the GetCategory instance receives its dependencies only
    // through the constructor arguments listed.
    this.getCategoryProvider = GetCategory_Factory.create(MembersInjectors.<GetCategory>noOp(), categoryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unitsRepositoryProvider = new Factory<UnitsRepository>() {
        private final AppComponent appComponent = builder.appComponent;
  
        @Override
        public UnitsRepository get() {  
          return Preconditions.checkNotNull(appComponent.unitsRepository(), "Cannot return null from a non-@Nullable component method");
        }
      };
    this.getUnitProvider = GetUnit_Factory.create(MembersInjectors.<GetUnit>noOp(), unitsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // GoodsPresenter is scoped, so every GoodsFragment injected by this component gets the same
    // presenter instance until the component is discarded.
    this.goodsPresenterProvider = ScopedProvider.create(GoodsPresenter_Factory.create(MembersInjectors.<GoodsPresenter>noOp(), preferencesProvider, goodsModelDataMapperProvider, provideGetGoodsProvider, provideSoftDeleteGoodsProvider, provideUpdateGoodsProvider, getCategoryProvider, getUnitProvider, categoryModelDataMapperProvider, unitsDataModelMapperProvider));
    // Fills a GoodsFragment's injectable fields from the preferences provider and the scoped
    // presenter provider.
    this.goodsFragmentMembersInjector = GoodsFragment_MembersInjector.create(preferencesProvider, goodsPresenterProvider);
    this.provideAddGoodsProvider = ScopedProvider.create(GoodsModule_ProvideAddGoodsFactory.create(builder.goodsModule, goodsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The list use cases are unscoped, but each is requested only when the scoped
    // AddGoodsPresenter is first built, so one of each exists per component.
    this.getUnitsListProvider = GetUnitsList_Factory.create(MembersInjectors.<GetUnitsList>noOp(), unitsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCategoryListProvider = GetCategoryList_Factory.create(MembersInjectors.<GetCategoryList>noOp(), categoryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Reuses the scoped update use case and mappers already used by GoodsPresenter, so state held
    // in those objects is shared between both screens.
    this.addGoodsPresenterProvider = ScopedProvider.create(AddGoodsPresenter_Factory.create(MembersInjectors.<AddGoodsPresenter>noOp(), goodsModelDataMapperProvider, provideUpdateGoodsProvider, provideAddGoodsProvider, getUnitsListProvider, getCategoryListProvider, categoryModelDataMapperProvider, unitsDataModelMapperProvider));
    this.addGoodsDialogFragmentMembersInjector = AddGoodsDialogFragment_MembersInjector.create(preferencesProvider, addGoodsPresenterProvider);
  }

  /**
   * Must be called on each new fragment instance before its injected fields are read; calling it
   * again on the same fragment reassigns the same scoped presenter.
   */
  @Override
  public void inject(GoodsFragment goodsFragment) {  
    goodsFragmentMembersInjector.injectMembers(goodsFragment);
  }

  @Override
  public void inject(AddGoodsDialogFragment addGoodsDialogFragment) {  
    addGoodsDialogFragmentMembersInjector.injectMembers(addGoodsDialogFragment);
  }

  /**
   * Collects the two inputs; the Builder is created only through the static builder method and is
   * consumed by build.
   */
  public static final class Builder {
    private GoodsModule goodsModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Example: builder().appComponent(app).build() creates a default GoodsModule, while
     * builder().build() throws IllegalStateException naming AppComponent.
     */
    public GoodsComponent build() {  
      if (goodsModule == null) {
        this.goodsModule = new GoodsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsComponent(this);
    }
  
    /**
     * A null argument is rejected at once with NullPointerException; calling this again replaces
     * the earlier module.
     */
    public Builder goodsModule(GoodsModule goodsModule) {  
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }
  
    /**
     * Mandatory before build; the component reads preferences, repositories and executors from
     * this parent.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
