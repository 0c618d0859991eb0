/*
 * Assembles the objects the units screens need. AppComponent supplies preferences, the units
 * repository and both executors. UnitsModule turns those into four units interactors, and the
 * interactors plus a shared mapper feed three presenters, which are injected into UnitFragment and
 * two dialog fragments. Builder.build requires an AppComponent and falls back to a new
 * UnitsModule, then the constructor runs initialize once to fill every provider field. The mapper,
 * interactors and presenters sit behind ScopedProviders, so each is built on first request and
 * that one instance is reused for the life of this component.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.UnitsModule;
import com.zenlera.shoppist.di.modules.UnitsModule_ProvideAddUnitsFactory;
import com.zenlera.shoppist.di.modules.UnitsModule_ProvideGetUnitsFactory;
import com.zenlera.shoppist.di.modules.UnitsModule_ProvideSoftDeleteUnitsFactory;
import com.zenlera.shoppist.di.modules.UnitsModule_ProvideUpdateUnitsFactory;
import com.zenlera.shoppist.executor.PostExecutionThread;
import com.zenlera.shoppist.executor.ThreadExecutor;
import com.zenlera.shoppist.interactor.units.AddUnits;
import com.zenlera.shoppist.interactor.units.DeleteUnits;
import com.zenlera.shoppist.interactor.units.GetUnitsList;
import com.zenlera.shoppist.interactor.units.UpdateUnits;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper;
import com.zenlera.shoppist.models.mappers.UnitsDataModelMapper_Factory;
import com.zenlera.shoppist.preferences.AppPreferences;
import com.zenlera.shoppist.presenter.AddUnitPresenter;
import com.zenlera.shoppist.presenter.AddUnitPresenter_Factory;
import com.zenlera.shoppist.presenter.SelectUnitPresenter;
import com.zenlera.shoppist.presenter.SelectUnitPresenter_Factory;
import com.zenlera.shoppist.presenter.UnitsPresenter;
import com.zenlera.shoppist.presenter.UnitsPresenter_Factory;
import com.zenlera.shoppist.repository.UnitsRepository;
import com.zenlera.shoppist.view.fragments.UnitFragment;
import com.zenlera.shoppist.view.fragments.UnitFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.AddUnitsDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddUnitsDialogFragment_MembersInjector;
import com.zenlera.shoppist.view.fragments.dialog.SelectUnitDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.SelectUnitDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUnitsComponent implements UnitsComponent {
  /**
   * This provider and the repository, thread executor and post-execution thread providers ask
   * AppComponent again on every get() and keep no instance of their own.
   */
  private Provider<AppPreferences> preferencesProvider;

  private Provider<UnitsDataModelMapper> unitsDataModelMapperProvider;

  private Provider<UnitsRepository> unitsRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Both UnitsPresenter and SelectUnitPresenter read this provider, so once created they share the
   * same GetUnitsList instance.
   */
  private Provider<GetUnitsList> provideGetUnitsProvider;

  private Provider<DeleteUnits> provideSoftDeleteUnitsProvider;

  private Provider<UnitsPresenter> unitsPresenterProvider;

  private MembersInjector<UnitFragment> unitFragmentMembersInjector;

  private Provider<UpdateUnits> provideUpdateUnitsProvider;

  private Provider<AddUnits> provideAddUnitsProvider;

  private Provider<AddUnitPresenter> addUnitPresenterProvider;

  private MembersInjector<AddUnitsDialogFragment> addUnitsDialogFragmentMembersInjector;

  private Provider<SelectUnitPresenter> selectUnitPresenterProvider;

  private MembersInjector<SelectUnitDialogFragment> selectUnitDialogFragmentMembersInjector;

  private DaggerUnitsComponent(Builder builder) {
    // Checked only when assertions are enabled; the sole caller is Builder.build, which passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be created in dependency order, because each create call reads fields assigned
   * above it; moving a block above a provider it uses would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.preferencesProvider =
        new Factory<AppPreferences>() {
          // Copies the AppComponent reference when the provider is built, so later changes to the
          // builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            // A null from AppComponent fails here with a NullPointerException carrying this
            // message instead of reaching an injected field.
            return Preconditions.checkNotNull(
                appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The mapper takes no dependencies here; scoping it means all three presenters below share one
    // mapper instance.
    this.unitsDataModelMapperProvider =
        ScopedProvider.create(UnitsDataModelMapper_Factory.create());

    this.unitsRepositoryProvider =
        new Factory<UnitsRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UnitsRepository get() {
            return Preconditions.checkNotNull(
                appComponent.unitsRepository(), "Cannot return null from a non-@Nullable component method");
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

    // The inner factory pulls the repository and executors from the unscoped providers, but the
    // ScopedProvider calls it only once, so AppComponent is asked for them just when this
    // interactor is first requested.
    this.provideGetUnitsProvider =
        ScopedProvider.create(
            UnitsModule_ProvideGetUnitsFactory.create(
                builder.unitsModule,
                unitsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideSoftDeleteUnitsProvider =
        ScopedProvider.create(
            UnitsModule_ProvideSoftDeleteUnitsFactory.create(
                builder.unitsModule,
                unitsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // noOp means the presenter gets no field injection after its constructor; all its inputs
    // arrive through the three providers.
    this.unitsPresenterProvider =
        ScopedProvider.create(
            UnitsPresenter_Factory.create(
                MembersInjectors.<UnitsPresenter>noOp(),
                unitsDataModelMapperProvider,
                provideGetUnitsProvider,
                provideSoftDeleteUnitsProvider));

    // The presenter provider is scoped, so every UnitFragment injected through this component,
    // e.g. a second instance created later, receives the same UnitsPresenter, while preferences
    // are fetched from AppComponent per injection.
    this.unitFragmentMembersInjector =
        UnitFragment_MembersInjector.create(preferencesProvider, unitsPresenterProvider);

    this.provideUpdateUnitsProvider =
        ScopedProvider.create(
            UnitsModule_ProvideUpdateUnitsFactory.create(
                builder.unitsModule,
                unitsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideAddUnitsProvider =
        ScopedProvider.create(
            UnitsModule_ProvideAddUnitsFactory.create(
                builder.unitsModule,
                unitsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.addUnitPresenterProvider =
        ScopedProvider.create(
            AddUnitPresenter_Factory.create(
                MembersInjectors.<AddUnitPresenter>noOp(),
                unitsDataModelMapperProvider,
                provideUpdateUnitsProvider,
                provideAddUnitsProvider));

    this.addUnitsDialogFragmentMembersInjector =
        AddUnitsDialogFragment_MembersInjector.create(
            preferencesProvider, addUnitPresenterProvider);

    // Needs only the mapper and the list interactor, both of which are shared with UnitsPresenter.
    this.selectUnitPresenterProvider =
        ScopedProvider.create(
            SelectUnitPresenter_Factory.create(
                MembersInjectors.<SelectUnitPresenter>noOp(),
                unitsDataModelMapperProvider,
                provideGetUnitsProvider));

    this.selectUnitDialogFragmentMembersInjector =
        SelectUnitDialogFragment_MembersInjector.create(
            preferencesProvider, selectUnitPresenterProvider);
  }

  @Override
  public void inject(UnitFragment unitFragment) {
    // Sets the fragment's preferences and presenter fields from the providers built in initialize.
    unitFragmentMembersInjector.injectMembers(unitFragment);
  }

  @Override
  public void inject(AddUnitsDialogFragment addUnitsDialogFragment) {
    addUnitsDialogFragmentMembersInjector.injectMembers(addUnitsDialogFragment);
  }

  @Override
  public void inject(SelectUnitDialogFragment selectUnitDialogFragment) {
    selectUnitDialogFragmentMembersInjector.injectMembers(selectUnitDialogFragment);
  }

  /**
   * Collects the two inputs for build; the setters may be called in any order and each returns the
   * builder for chaining.
   */
  public static final class Builder {
    private UnitsModule unitsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module default is applied before the AppComponent check, so a missing AppComponent
     * throws IllegalStateException and no component is created; a module that was set explicitly
     * is never replaced.
     */
    public UnitsComponent build() {
      if (unitsModule == null) {
        this.unitsModule = new UnitsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUnitsComponent(this);
    }

    public Builder unitsModule(UnitsModule unitsModule) {
      // A null argument throws NullPointerException here rather than silently falling back to the
      // default module at build time.
      this.unitsModule = Preconditions.checkNotNull(unitsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Unlike the module, this has no default; build rejects any builder on which this was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
