/*
 * Adapts the app's own authorization manager into the multiplatform type through
 * KMPModule.provideMultiplatformAuthorizationManager. The remote history, remote progress and user
 * change flow factories all take the multiplatform type, so this adapter links the app manager to
 * the shared code that needs one. The app manager is resolved each time get() runs.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;

/**
 * Adapts the app's ru.renritec.rutubecore.manager.auth.AuthorizationManager into the multiplatform
 * AuthorizationManager type. Both classes share a simple name, so the app one is always written
 * fully qualified.
 */
@DaggerGenerated
public final class KMPModule_ProvideMultiplatformAuthorizationManagerFactory implements Factory<AuthorizationManager> {
  private final KMPModule module;

  /**
   * This holds a provider of the app type, not the multiplatform type this factory returns;
   * swapping the two would bind the wrong class.
   */
  private final Provider<ru.renritec.rutubecore.manager.auth.AuthorizationManager> authorizationManagerProvider;

  public KMPModule_ProvideMultiplatformAuthorizationManagerFactory(KMPModule module,
      Provider<ru.renritec.rutubecore.manager.auth.AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public AuthorizationManager get() {
    return provideMultiplatformAuthorizationManager(module, authorizationManagerProvider.get());
  }

  public static KMPModule_ProvideMultiplatformAuthorizationManagerFactory create(KMPModule module,
      Provider<ru.renritec.rutubecore.manager.auth.AuthorizationManager> authorizationManagerProvider) {
    return new KMPModule_ProvideMultiplatformAuthorizationManagerFactory(module, authorizationManagerProvider);
  }

  public static AuthorizationManager provideMultiplatformAuthorizationManager(KMPModule instance,
      ru.renritec.rutubecore.manager.auth.AuthorizationManager authorizationManager) {
    // A null adapter from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMultiplatformAuthorizationManager(authorizationManager));
  }
}
