/*
 * Supplies Router by passing the AuthorizationManager from the core auth package to AppModule's
 * provider method. The manager is resolved on each get(), and the result is null-checked before it
 * is returned.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;

/**
 * Supplies Router from the AuthorizationManager in ru.renritec.authorization. That is a different
 * type from the multiplatform AuthorizationManager that the subscriptions factory takes.
 */
@DaggerGenerated
public final class AppModule_ProvideRouterFactory implements Factory<Router> {
  private final AppModule module;

  /**
   * The binding is looked up by this exact type, so changing only the import would make Dagger
   * request a different binding.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public AppModule_ProvideRouterFactory(AppModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public Router get() {
    return provideRouter(module, authorizationManagerProvider.get());
  }

  public static AppModule_ProvideRouterFactory create(AppModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new AppModule_ProvideRouterFactory(module, authorizationManagerProvider);
  }

  public static Router provideRouter(AppModule instance,
      AuthorizationManager authorizationManager) {
    // Can be called directly with a manager that is already resolved. A null Router from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(authorizationManager));
  }
}
