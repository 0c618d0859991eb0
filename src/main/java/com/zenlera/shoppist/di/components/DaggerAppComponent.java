/*
 * Assembles the application's object graph with Dagger. A Builder collects module instances,
 * build() fills in defaults and creates the component, and initialize() wires one Provider per
 * dependency. Each provider is wrapped in ScopedProvider, so its object is created on the first
 * get() and reused after that. The providers feed one another in a chain: the application Context
 * leads to the SQLBrite database, then the local data stores, then the repositories, with some
 * mappers shared between several repositories. The public accessors hand out those cached objects,
 * and the inject methods fill the injectable members of base activities and fragments.
 */
package com.zenlera.shoppist.di.components;

import android.content.Context;

import com.zenlera.shoppist.UIThread;
import com.zenlera.shoppist.UIThread_Factory;
import com.zenlera.shoppist.di.modules.AppModule;
import com.zenlera.shoppist.di.modules.AppModule_ProvideApplicationContextFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideCategoryDataMapperFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideCurrencyDataMapperFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideGoodsDataMapperFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideShoppingListDataMapperFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideShoppingListItemsDataMapperFactory;
import com.zenlera.shoppist.di.modules.DataDAOMapperModule_ProvideUnitsDataMapperFactory;
import com.zenlera.shoppist.di.modules.DatabaseModule;
import com.zenlera.shoppist.di.modules.DatabaseModule_ProvideDBHelperFactory;
import com.zenlera.shoppist.di.modules.DatabaseModule_ProvideDatabaseFactory;
import com.zenlera.shoppist.di.modules.DatabaseModule_ProvideSqlBriteFactory;
import com.zenlera.shoppist.di.modules.LocalDataStoreModule;
import com.zenlera.shoppist.di.modules.LocalDataStoreModule_ProvideLocalCategoryDataStoreFactory;
import com.zenlera.shoppist.di.modules.LocalDataStoreModule_ProvideLocalShoppingListItemsDataStoreFactory;
import com.zenlera.shoppist.di.modules.PreferenceModule;
import com.zenlera.shoppist.di.modules.PreferenceModule_ProvideShoppistPreferencesFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideCategoryRepositoryFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideCurrencyRepositoryFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideGoodsRepositoryFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideShoppingListItemsRepositoryFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideShoppingListRepositoryFactory;
import com.zenlera.shoppist.di.modules.RepositoryModule_ProvideUnitsRepositoryFactory;
import com.zenlera.shoppist.di.modules.ThreadExecutorModule;
import com.zenlera.shoppist.di.modules.ThreadExecutorModule_ProvidePostExecutionThreadFactory;
import com.zenlera.shoppist.di.modules.ThreadExecutorModule_ProvideThreadExecutorFactory;
import com.zenlera.shoppist.entity.mappers.CategoryDAODataMapper;
import com.zenlera.shoppist.entity.mappers.CurrencyDAODataMapper;
import com.zenlera.shoppist.entity.mappers.GoodsDAODataMapper;
import com.zenlera.shoppist.entity.mappers.ListDAODataMapper;
import com.zenlera.shoppist.entity.mappers.ListItemsDAODataMapper;
import com.zenlera.shoppist.entity.mappers.UnitsDAODataMapper;
import com.zenlera.shoppist.executor.JobExecutor;
import com.zenlera.shoppist.executor.JobExecutor_Factory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.navigation.Navigator;
import com.zenlera.shoppist.navigation.Navigator_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.repository.CategoryRepository;
import com.zenlera.shoppist.repository.CurrencyRepository;
import com.zenlera.shoppist.repository.GoodsRepository;
import com.zenlera.shoppist.repository.ListItemsRepository;
import com.zenlera.shoppist.repository.ListRepository;
import com.zenlera.shoppist.repository.UnitsRepository;
import com.zenlera.shoppist.repository.datasource.local.LocalCategoryDataStore;
import com.zenlera.shoppist.repository.datasource.local.LocalListItemsDataStore;
import com.zenlera.shoppist.repository.datasource.local.database.DBHelper;
import com.zenlera.shoppist.repository.datasource.local.database.LocalCurrencyDataStoreImpl;
import com.zenlera.shoppist.repository.datasource.local.database.LocalCurrencyDataStoreImpl_Factory;
import com.zenlera.shoppist.repository.datasource.local.database.LocalGoodsDataStoreImpl;
import com.zenlera.shoppist.repository.datasource.local.database.LocalGoodsDataStoreImpl_Factory;
import com.zenlera.shoppist.repository.datasource.local.database.LocalListDataStoreImpl;
import com.zenlera.shoppist.repository.datasource.local.database.LocalListDataStoreImpl_Factory;
import com.zenlera.shoppist.repository.datasource.local.database.LocalUnitsDataStoreImpl;
import com.zenlera.shoppist.repository.datasource.local.database.LocalUnitsDataStoreImpl_Factory;
import com.zenlera.shoppist.view.activities.BaseActivity;
import com.zenlera.shoppist.view.activities.BaseActivity_MembersInjector;
import com.zenlera.shoppist.view.fragments.BaseFragment;
import com.zenlera.shoppist.view.fragments.BaseFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.BaseDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.BaseDialogFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.settings.BaseSettingFragment;
import com.zenlera.shoppist.view.fragments.settings.BaseSettingFragment_MembersInjector;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * One component instance owns one set of cached objects. Building a second component from a new
 * Builder gives separate instances of the database, repositories and preferences.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The order of these field declarations has no bearing on wiring; only the order of
     * assignments in initialize matters.
     */
    private Provider<AppPreferences> provideShoppistPreferencesProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<Context> provideApplicationContextProvider;
    private Provider<JobExecutor> jobExecutorProvider;
    private Provider<ThreadExecutor> provideThreadExecutorProvider;
    private Provider<UIThread> uIThreadProvider;
    private Provider<PostExecutionThread> providePostExecutionThreadProvider;
    private Provider<BriteDatabase> provideDatabaseProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;
    private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;
    private MembersInjector<BaseSettingFragment> baseSettingFragmentMembersInjector;
    private Provider<CategoryDAODataMapper> provideCategoryDataMapperProvider;
    private Provider<LocalCategoryDataStore> provideLocalCategoryDataStoreProvider;
    private Provider<CategoryRepository> provideCategoryRepositoryProvider;
    private Provider<CurrencyDAODataMapper> provideCurrencyDataMapperProvider;
    private Provider<LocalCurrencyDataStoreImpl> localCurrencyDataStoreImplProvider;
    private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;
    private Provider<LocalGoodsDataStoreImpl> localGoodsDataStoreImplProvider;
    private Provider<UnitsDAODataMapper> provideUnitsDataMapperProvider;
    private Provider<GoodsDAODataMapper> provideGoodsDataMapperProvider;
    private Provider<GoodsRepository> provideGoodsRepositoryProvider;
    private Provider<LocalUnitsDataStoreImpl> localUnitsDataStoreImplProvider;
    private Provider<UnitsRepository> provideUnitsRepositoryProvider;
    private Provider<ListDAODataMapper> provideShoppingListDataMapperProvider;
    private Provider<LocalListDataStoreImpl> localListDataStoreImplProvider;
    private Provider<ListRepository> provideShoppingListRepositoryProvider;
    private Provider<ListItemsDAODataMapper> provideShoppingListItemsDataMapperProvider;
    private Provider<LocalListItemsDataStore> provideLocalShoppingListItemsDataStoreProvider;
    private Provider<ListItemsRepository> provideShoppingListItemsRepositoryProvider;
    private Provider<SqlBrite> provideSqlBriteProvider;
    private Provider<DBHelper> provideDBHelperProvider;

    /**
     * Private, so instances come only from Builder.build(). That method has already checked
     * appModule and supplied defaults for the other modules before initialize reads them.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh Builder whose modules are read once, when build() constructs the component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters here. Each create call receives the current value of the provider
     * fields it depends on, so a dependency must be assigned before any line that passes it.
     * Moving the provideDatabaseProvider line above the SqlBrite and DBHelper lines would pass
     * null providers into the database factory. Nothing is instantiated in this method; objects
     * are built only when a provider's get() is first called.
     */
    private void initialize(final Builder builder) {
        // Navigator is built through its own class factory without a module. The ScopedProvider
        // wrapper caches the first instance, so every injected BaseActivity receives the same
        // Navigator.
        this.navigatorProvider = ScopedProvider.create(Navigator_Factory.create());
        // The application Context comes from the caller-supplied AppModule, which is why build()
        // rejects a missing appModule. This provider is the root for the preferences, DBHelper and
        // several data stores.
        this.provideApplicationContextProvider = ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        // Preferences depend on the context provider, so it must already be assigned on the line
        // above.
        this.provideShoppistPreferencesProvider = ScopedProvider.create(PreferenceModule_ProvideShoppistPreferencesFactory.create(builder.preferenceModule, provideApplicationContextProvider));
        // BaseActivity gets both the navigator and the preferences. The three fragment injectors
        // take preferences only, and all of them share the one cached AppPreferences.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(navigatorProvider, provideShoppistPreferencesProvider);
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(provideShoppistPreferencesProvider);
        this.baseDialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(provideShoppistPreferencesProvider);
        this.baseSettingFragmentMembersInjector = BaseSettingFragment_MembersInjector.create(provideShoppistPreferencesProvider);
        // JobExecutor has its own cached provider, which is handed to ThreadExecutorModule.
        // Callers of threadExecutor() receive whatever that module method yields from it.
        this.jobExecutorProvider = ScopedProvider.create(JobExecutor_Factory.create());
        this.provideThreadExecutorProvider = ScopedProvider.create(ThreadExecutorModule_ProvideThreadExecutorFactory.create(builder.threadExecutorModule, jobExecutorProvider));
        // UIThread follows the same pattern as the executor: it is cached, then passed to the
        // module that produces the PostExecutionThread.
        this.uIThreadProvider = ScopedProvider.create(UIThread_Factory.create());
        this.providePostExecutionThreadProvider = ScopedProvider.create(ThreadExecutorModule_ProvidePostExecutionThreadFactory.create(builder.threadExecutorModule, uIThreadProvider));
        // This category mapper is shared. The category repository, the goods mapper and the
        // list-items mapper all receive this one cached instance.
        this.provideCategoryDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideCategoryDataMapperFactory.create(builder.dataDAOMapperModule));

        // SqlBrite and DBHelper are built independently and then combined into a single
        // BriteDatabase, which every local data store wired below receives.
        this.provideSqlBriteProvider = ScopedProvider.create(DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));
        this.provideDBHelperProvider = ScopedProvider.create(DatabaseModule_ProvideDBHelperFactory.create(builder.databaseModule, provideApplicationContextProvider));
        // Worked trace: the first categoryRepository() call runs the repository factory, which
        // asks the category data store, which asks this provider, which in turn asks for SqlBrite
        // and DBHelper (and DBHelper asks for the context). A later goodsRepository() call reaches
        // this provider again and gets the cached BriteDatabase rather than a second one.
        this.provideDatabaseProvider = ScopedProvider.create(DatabaseModule_ProvideDatabaseFactory.create(builder.databaseModule, provideSqlBriteProvider, provideDBHelperProvider));
        // The category store comes from LocalDataStoreModule and needs both the database and the
        // context, so both providers must be assigned above.
        this.provideLocalCategoryDataStoreProvider = ScopedProvider.create(LocalDataStoreModule_ProvideLocalCategoryDataStoreFactory.create(builder.localDataStoreModule, provideDatabaseProvider, provideApplicationContextProvider));
        this.provideCategoryRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideCategoryRepositoryFactory.create(builder.repositoryModule, provideCategoryDataMapperProvider, provideLocalCategoryDataStoreProvider));
        this.provideCurrencyDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideCurrencyDataMapperFactory.create(builder.dataDAOMapperModule));
        // The currency, goods and units stores are constructed through their own class factories
        // rather than a module. MembersInjectors.noOp() means no further member injection runs
        // after construction.
        this.localCurrencyDataStoreImplProvider = ScopedProvider.create(LocalCurrencyDataStoreImpl_Factory.create(MembersInjectors.noOp(), provideDatabaseProvider, provideApplicationContextProvider));
        this.provideCurrencyRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideCurrencyRepositoryFactory.create(builder.repositoryModule, provideCurrencyDataMapperProvider, localCurrencyDataStoreImplProvider));
        this.localGoodsDataStoreImplProvider = ScopedProvider.create(LocalGoodsDataStoreImpl_Factory.create(MembersInjectors.noOp(), provideDatabaseProvider, provideApplicationContextProvider));
        this.provideUnitsDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideUnitsDataMapperFactory.create(builder.dataDAOMapperModule));
        // The goods mapper is built from the units and category mappers, so both must be assigned
        // above. Because of scoping, the goods repository and the units repository see the same
        // units mapper instance.
        this.provideGoodsDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideGoodsDataMapperFactory.create(builder.dataDAOMapperModule, provideUnitsDataMapperProvider, provideCategoryDataMapperProvider));
        this.provideGoodsRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideGoodsRepositoryFactory.create(builder.repositoryModule, localGoodsDataStoreImplProvider, provideGoodsDataMapperProvider));
        this.localUnitsDataStoreImplProvider = ScopedProvider.create(LocalUnitsDataStoreImpl_Factory.create(MembersInjectors.noOp(), provideDatabaseProvider, provideApplicationContextProvider));
        this.provideUnitsRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideUnitsRepositoryFactory.create(builder.repositoryModule, provideUnitsDataMapperProvider, localUnitsDataStoreImplProvider));
        this.provideShoppingListDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideShoppingListDataMapperFactory.create(builder.dataDAOMapperModule));
        // Unlike the other stores built through class factories, the list data store receives only
        // the database, not the context.
        this.localListDataStoreImplProvider = ScopedProvider.create(LocalListDataStoreImpl_Factory.create(MembersInjectors.<LocalListDataStoreImpl>noOp(), provideDatabaseProvider));
        this.provideShoppingListRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideShoppingListRepositoryFactory.create(builder.repositoryModule, provideShoppingListDataMapperProvider, localListDataStoreImplProvider));
        // The list-items mapper depends on three mappers (category, currency and units), all
        // assigned earlier in this method and shared with the other repositories.
        this.provideShoppingListItemsDataMapperProvider = ScopedProvider.create(DataDAOMapperModule_ProvideShoppingListItemsDataMapperFactory.create(builder.dataDAOMapperModule, provideCategoryDataMapperProvider, provideCurrencyDataMapperProvider, provideUnitsDataMapperProvider));
        // The list-items store comes from LocalDataStoreModule with only the database, whereas the
        // module's category store also receives the context.
        this.provideLocalShoppingListItemsDataStoreProvider = ScopedProvider.create(LocalDataStoreModule_ProvideLocalShoppingListItemsDataStoreFactory.create(builder.localDataStoreModule, provideDatabaseProvider));
        this.provideShoppingListItemsRepositoryProvider = ScopedProvider.create(RepositoryModule_ProvideShoppingListItemsRepositoryFactory.create(builder.repositoryModule, provideShoppingListItemsDataMapperProvider, provideLocalShoppingListItemsDataStoreProvider));
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // Fills the members BaseActivity declares for injection, reading a Navigator and
        // AppPreferences from the cached providers at call time. Those members are only filled
        // when this runs.
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        // Fragments receive only AppPreferences. The dialog and settings variants follow the same
        // path through their own injectors.
        baseFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public void inject(BaseDialogFragment baseFragment) {
        baseDialogFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public void inject(BaseSettingFragment baseFragment) {
        baseSettingFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public Context context() {
        // Each accessor delegates to its scoped provider, so repeated calls return the same
        // object. The first call may trigger construction of the whole chain behind it.
        return provideApplicationContextProvider.get();
    }

    @Override
    public ThreadExecutor threadExecutor() {
        // Returns the module's ThreadExecutor, built on first use from the single cached
        // JobExecutor.
        return provideThreadExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return providePostExecutionThreadProvider.get();
    }

    @Override
    public AppPreferences preferences() {
        return provideShoppistPreferencesProvider.get();
    }

    @Override
    public CategoryRepository categoryRepository() {
        // The first call builds the category mapper, the BriteDatabase if it does not exist yet,
        // the category store and then the repository. Later calls return the cached repository.
        return provideCategoryRepositoryProvider.get();
    }

    @Override
    public CurrencyRepository currencyRepository() {
        return provideCurrencyRepositoryProvider.get();
    }

    @Override
    public GoodsRepository goodsRepository() {
        // Reuses the units and category mappers if other repositories already created them, since
        // the goods mapper is built on top of both.
        return provideGoodsRepositoryProvider.get();
    }

    @Override
    public UnitsRepository unitsRepository() {
        return provideUnitsRepositoryProvider.get();
    }

    @Override
    public ListRepository listRepository() {
        // Builds the list mapper and a list data store that takes only the database, reusing the
        // shared BriteDatabase if it already exists.
        return provideShoppingListRepositoryProvider.get();
    }

    @Override
    public ListItemsRepository listItemsRepository() {
        // Building this repository can create the category, currency and units mappers as a side
        // effect, which later calls to the other repository accessors then reuse.
        return provideShoppingListItemsRepositoryProvider.get();
    }

    /**
     * Collects module instances before construction. Each setter may be called more than once, and
     * the last value wins.
     */
    public static final class Builder {
        private AppModule appModule;
        private PreferenceModule preferenceModule;
        private ThreadExecutorModule threadExecutorModule;
        private RepositoryModule repositoryModule;
        private DatabaseModule databaseModule;
        private DataDAOMapperModule dataDAOMapperModule;
        private LocalDataStoreModule localDataStoreModule;

        private Builder() {
        }

        /**
         * Validates and completes the module set before construction. appModule has no default and
         * must be supplied, while every other module is instantiated with its no-argument
         * constructor when unset.
         */
        public AppComponent build() {
            // Fails with an IllegalStateException naming the module's class, so a missing context
            // source is reported at build time rather than when a provider is first read.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (preferenceModule == null) {
                this.preferenceModule = new PreferenceModule();
            }
            if (threadExecutorModule == null) {
                this.threadExecutorModule = new ThreadExecutorModule();
            }
            if (dataDAOMapperModule == null) {
                this.dataDAOMapperModule = new DataDAOMapperModule();
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (localDataStoreModule == null) {
                this.localDataStoreModule = new LocalDataStoreModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // initialize reads the module fields from this Builder once. Changing the Builder
            // afterwards has no effect on the returned component, and calling build() again
            // produces a separate component whose providers cache their own objects.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException for a null argument, so a null here never
            // reaches build(). The null checks in build() therefore mean only that a setter was
            // never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder threadExecutorModule(ThreadExecutorModule threadExecutorModule) {
            this.threadExecutorModule = Preconditions.checkNotNull(threadExecutorModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public Builder dataDAOMapperModule(DataDAOMapperModule dataDAOMapperModule) {
            this.dataDAOMapperModule = Preconditions.checkNotNull(dataDAOMapperModule);
            return this;
        }

        public Builder preferenceModule(PreferenceModule preferenceModule) {
            this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
            return this;
        }

        /**
         * Supplying a custom LocalDataStoreModule changes how the category and list-items stores
         * are made. The stores built through class factories are unaffected.
         */
        public Builder localDataStoreModule(LocalDataStoreModule localDataStoreModule) {
            this.localDataStoreModule = Preconditions.checkNotNull(localDataStoreModule);
            return this;
        }
    }
}
