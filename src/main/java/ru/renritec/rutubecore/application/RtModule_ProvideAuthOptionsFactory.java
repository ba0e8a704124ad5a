/*
 * Obtains an AuthOptionsManager from RtModule's provideAuthOptions, feeding it an
 * AppLocationManager. The AppLocationManager comes from the stored provider at the moment get()
 * runs, not when the factory is created, so building the factory resolves nothing.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager;
import ru.renritec.rutubecore.manager.location.AppLocationManager;

@DaggerGenerated
public final class RtModule_ProvideAuthOptionsFactory implements Factory<AuthOptionsManager> {
  private final RtModule module;

  private final Provider<AppLocationManager> appLocationManagerProvider;

  public RtModule_ProvideAuthOptionsFactory(RtModule module,
      Provider<AppLocationManager> appLocationManagerProvider) {
    this.module = module;
    this.appLocationManagerProvider = appLocationManagerProvider;
  }

  @Override
  public AuthOptionsManager get() {
    // Each get() asks the provider again and calls the module method again, because this class
    // keeps no result.
    return provideAuthOptions(module, appLocationManagerProvider.get());
  }

  public static RtModule_ProvideAuthOptionsFactory create(RtModule module,
      Provider<AppLocationManager> appLocationManagerProvider) {
    return new RtModule_ProvideAuthOptionsFactory(module, appLocationManagerProvider);
  }

  public static AuthOptionsManager provideAuthOptions(RtModule instance,
      AppLocationManager appLocationManager) {
    // A null from the module method leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOptions(appLocationManager));
  }
}
