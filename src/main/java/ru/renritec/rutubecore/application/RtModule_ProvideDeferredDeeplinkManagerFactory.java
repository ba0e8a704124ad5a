/*
 * Creates a DeferredDeeplinkManager by calling RtModule's provideDeferredDeeplinkManager with an
 * AppConfig. The AppConfig is taken from the stored provider only when get() runs. get() delegates
 * to the static provideDeferredDeeplinkManager, which callers holding a module and an AppConfig
 * can also invoke directly.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.config.AppConfig;
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager;

@DaggerGenerated
public final class RtModule_ProvideDeferredDeeplinkManagerFactory implements Factory<DeferredDeeplinkManager> {
  private final RtModule module;

  private final Provider<AppConfig> appConfigProvider;

  public RtModule_ProvideDeferredDeeplinkManagerFactory(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DeferredDeeplinkManager get() {
    return provideDeferredDeeplinkManager(module, appConfigProvider.get());
  }

  public static RtModule_ProvideDeferredDeeplinkManagerFactory create(RtModule module,
      Provider<AppConfig> appConfigProvider) {
    return new RtModule_ProvideDeferredDeeplinkManagerFactory(module, appConfigProvider);
  }

  public static DeferredDeeplinkManager provideDeferredDeeplinkManager(RtModule instance,
      AppConfig appConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeferredDeeplinkManager(appConfig));
  }
}
