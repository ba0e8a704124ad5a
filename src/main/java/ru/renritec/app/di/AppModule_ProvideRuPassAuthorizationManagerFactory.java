/*
 * Exposes the app-level RuPassAuthorizationManager under the CoreRuPassAuthorizationManager type.
 * get() fetches the app-level manager from its Provider and passes it to AppModule's provider
 * method. Whatever that method returns is what code depending on the core type receives.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.RuPassAuthorizationManager;
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager;

@DaggerGenerated
public final class AppModule_ProvideRuPassAuthorizationManagerFactory implements Factory<CoreRuPassAuthorizationManager> {
  private final AppModule module;

  /**
   * Supplies the app-level manager that goes into the module. The factory's own result type is the
   * core type, not this class.
   */
  private final Provider<RuPassAuthorizationManager> ruPassAuthorizationManagerProvider;

  public AppModule_ProvideRuPassAuthorizationManagerFactory(AppModule module,
      Provider<RuPassAuthorizationManager> ruPassAuthorizationManagerProvider) {
    this.module = module;
    this.ruPassAuthorizationManagerProvider = ruPassAuthorizationManagerProvider;
  }

  @Override
  public CoreRuPassAuthorizationManager get() {
    return provideRuPassAuthorizationManager(module, ruPassAuthorizationManagerProvider.get());
  }

  public static AppModule_ProvideRuPassAuthorizationManagerFactory create(AppModule module,
      Provider<RuPassAuthorizationManager> ruPassAuthorizationManagerProvider) {
    return new AppModule_ProvideRuPassAuthorizationManagerFactory(module, ruPassAuthorizationManagerProvider);
  }

  public static CoreRuPassAuthorizationManager provideRuPassAuthorizationManager(AppModule instance,
      RuPassAuthorizationManager ruPassAuthorizationManager) {
    // A null result fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRuPassAuthorizationManager(ruPassAuthorizationManager));
  }
}
