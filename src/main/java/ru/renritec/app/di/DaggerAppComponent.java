package ru.renritec.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.renritec.app.RtApp;
import ru.renritec.rutubecore.application.RtModule;
import ru.renritec.rutubecore.network.style.CellStylesProvider;

public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppModule appModule;

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once instead of failing later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This method exists to allow a {@link ru.renritec.rutubecore.application.RtModule} to be passed into this
     * builder. It is not necessary to call this method.
     *
     * @deprecated the component does not depend on that module.
     */
    @Deprecated
    public Builder rtModule(RtModule rtModule) {
      // The argument is only checked for null and then dropped.
      Preconditions.checkNotNull(rtModule);
      return this;
    }

    public AppComponent build() {
      // A default AppModule is used when none was set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new AppComponentImpl(appModule);
    }
  }

  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    public Provider<CellStylesProvider> provideCellStylesProvider;

    public AppComponentImpl(AppModule appModuleParam) {

      initialize(appModuleParam);

    }

    public final void initialize(final AppModule appModuleParam) {
      // DoubleCheck caches the first result, so the module method runs at most once. Both getters
      // below return that same instance.
      this.provideCellStylesProvider = DoubleCheck.provider(AppModule_ProvideCellStylesProviderFactory.create(appModuleParam));
    }

    @Override
    public void inject(RtApp app) {
    }

    @Override
    public CellStylesProvider getCellStylesProvider() {
      return provideCellStylesProvider.get();
    }

    @Override
    public CellStylesProvider getCellStyleProvider() {
      return provideCellStylesProvider.get();
    }
  }
}
