/*
 * Assembles the currency screens with Dagger and injects them into three fragments: a currency
 * list, an add-currency dialog and a lists settings screen. Four objects come from the
 * AppComponent through small adapting factories. The CurrencyModule turns those objects into get,
 * soft-delete, update and add use cases, which feed two presenters together with a shared mapper.
 * The Builder supplies the module and the AppComponent, the constructor runs initialize once, and
 * the inject methods afterwards only read the resulting injectors. Scoped providers keep one use
 * case, mapper and presenter of each kind per component instance.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CurrencyModule;
import com.zenlera.shoppist.di.modules.CurrencyModule_ProvideAddCurrencyFactory;
import com.zenlera.shoppist.di.modules.CurrencyModule_ProvideGetCurrenciesFactory;
import com.zenlera.shoppist.di.modules.CurrencyModule_ProvideSoftDeleteCurrencyFactory;
import com.zenlera.shoppist.di.modules.CurrencyModule_ProvideUpdateCurrencyFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.currency.AddCurrency;
import com.zenlera.shoppist.interactor.currency.DeleteCurrency;
import com.zenlera.shoppist.interactor.currency.GetCurrencyList;
import com.zenlera.shoppist.interactor.currency.UpdateCurrency;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper;
import com.zenlera.shoppist.models.mappers.CurrencyModelDataMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddCurrencyPresenter;
import com.zenlera.shoppist.presenter.AddCurrencyPresenter_Factory;
import com.zenlera.shoppist.presenter.CurrencyPresenter;
import com.zenlera.shoppist.presenter.CurrencyPresenter_Factory;
import com.zenlera.shoppist.repository.CurrencyRepository;
import com.zenlera.shoppist.view.fragments.CurrencyFragment;
import com.zenlera.shoppist.view.fragments.CurrencyFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.AddCurrencyDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddCurrencyDialogFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.settings.ListsSettingFragment;
import com.zenlera.shoppist.view.fragments.settings.ListsSettingFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCurrencyComponent implements CurrencyComponent
{
	private Provider<GetCurrencyList> provideGetCurrenciesProvider;
	private Provider<CurrencyRepository> currencyRepositoryProvider;
	private Provider<ThreadExecutor> threadExecutorProvider;
	private Provider<PostExecutionThread> postExecutionThreadProvider;
	private Provider<DeleteCurrency> provideSoftDeleteCurrencyProvider;
	private Provider<CurrencyModelDataMapper> currencyModelDataMapperProvider;
	private Provider<CurrencyPresenter> currencyPresenterProvider;
	private Provider<AppPreferences> preferencesProvider;
	private MembersInjector<CurrencyFragment> currencyFragmentMembersInjector;
	private Provider<UpdateCurrency> provideUpdateCurrencyProvider;
	private Provider<AddCurrency> provideAddCurrencyProvider;
	private Provider<AddCurrencyPresenter> addCurrencyPresenterProvider;
	private MembersInjector<AddCurrencyDialogFragment> addCurrencyDialogFragmentMembersInjector;
	private MembersInjector<ListsSettingFragment> listsSettingFragmentMembersInjector;

	/**
	 * Reachable only through Builder.build, so the builder reaching here always holds an
	 * AppComponent. The assert is checked only when assertions are enabled.
	 */
	private DaggerCurrencyComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Providers are passed by their current field value, so each assignment must come after those
	 * it references. Reordering the lines could leave a factory holding null.
	 */
	private void initialize(final Builder builder) {

		// Each get calls the AppComponent again with no caching. A null return becomes a
		// NullPointerException with the given message.
		this.preferencesProvider =
				new Factory<AppPreferences>() {
					// Captured at creation, so the adapter keeps this AppComponent even if the
					// builder changes later.
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public AppPreferences get() {
						return Preconditions.checkNotNull(
								appComponent.preferences(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		// The repository, executor and post-execution thread adapters follow the same uncached
		// pattern and feed all four currency use cases.
		this.currencyRepositoryProvider =
				new Factory<CurrencyRepository>() {
					private final AppComponent appComponent = builder.appComponent;

					@Override
					public CurrencyRepository get() {
						return Preconditions.checkNotNull(
								appComponent.currencyRepository(),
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

		// Scoped, so the first GetCurrencyList created is returned on every later get within this
		// component.
		this.provideGetCurrenciesProvider =
				ScopedProvider.create(
						CurrencyModule_ProvideGetCurrenciesFactory.create(
								builder.currencyModule,
								currencyRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		this.provideSoftDeleteCurrencyProvider =
				ScopedProvider.create(
						CurrencyModule_ProvideSoftDeleteCurrencyFactory.create(
								builder.currencyModule,
								currencyRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		// A single mapper per component, shared by both presenters.
		this.currencyModelDataMapperProvider =
				ScopedProvider.create(CurrencyModelDataMapper_Factory.create());

		// The presenter gets no member injection, only constructor arguments. Being scoped, it is
		// the same object for every CurrencyFragment injected here.
		this.currencyPresenterProvider =
				ScopedProvider.create(
						CurrencyPresenter_Factory.create(
								MembersInjectors.<CurrencyPresenter>noOp(),
								provideGetCurrenciesProvider,
								provideSoftDeleteCurrencyProvider,
								currencyModelDataMapperProvider));

		this.currencyFragmentMembersInjector =
				CurrencyFragment_MembersInjector.create(
						preferencesProvider, currencyPresenterProvider);

		this.provideUpdateCurrencyProvider =
				ScopedProvider.create(
						CurrencyModule_ProvideUpdateCurrencyFactory.create(
								builder.currencyModule,
								currencyRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		this.provideAddCurrencyProvider =
				ScopedProvider.create(
						CurrencyModule_ProvideAddCurrencyFactory.create(
								builder.currencyModule,
								currencyRepositoryProvider,
								threadExecutorProvider,
								postExecutionThreadProvider));

		// Update is passed before add here, the reverse of the category graph's presenter; the
		// order follows AddCurrencyPresenter_Factory.create.
		this.addCurrencyPresenterProvider =
				ScopedProvider.create(
						AddCurrencyPresenter_Factory.create(
								MembersInjectors.<AddCurrencyPresenter>noOp(),
								currencyModelDataMapperProvider,
								provideUpdateCurrencyProvider,
								provideAddCurrencyProvider));

		this.addCurrencyDialogFragmentMembersInjector =
				AddCurrencyDialogFragment_MembersInjector.create(
						preferencesProvider, addCurrencyPresenterProvider);

		// The settings fragment receives only preferences; no presenter or use case is built for
		// it.
		this.listsSettingFragmentMembersInjector =
				ListsSettingFragment_MembersInjector.create(preferencesProvider);
	}

	/**
	 * Fills the fragment's injected fields from the cached presenter and a fresh preferences
	 * lookup.
	 */
	@Override
	public void inject(CurrencyFragment fragment) {
		currencyFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AddCurrencyDialogFragment fragment) {
		addCurrencyDialogFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ListsSettingFragment fragment) {
		listsSettingFragmentMembersInjector.injectMembers(fragment);
	}

	public static final class Builder {
		private CurrencyModule currencyModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * Without a module a default CurrencyModule is used. Without an AppComponent the call
		 * fails with IllegalStateException. Every successful call yields a separate component with
		 * its own cached instances.
		 */
		public CurrencyComponent build() {
			if (currencyModule == null) {
				this.currencyModule = new CurrencyModule();
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerCurrencyComponent(this);
		}

		/**
		 * Throws NullPointerException on null, so the only way to get the default module is to
		 * skip this setter.
		 */
		public Builder currencyModule(CurrencyModule currencyModule) {
			this.currencyModule = Preconditions.checkNotNull(currencyModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
