/*
 * Builds a VisitorIdInterceptor from the AuthorizationManager. Unlike the other factories here, it
 * passes the Provider itself into RtModule.provideVisitorIdInterceptor, not a resolved instance.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;

@DaggerGenerated
public final class RtModule_ProvideVisitorIdInterceptorFactory implements Factory<VisitorIdInterceptor> {
  private final RtModule module;

  /**
   * Kept as a Provider and never called in this class. The AuthorizationManager is resolved only
   * when the module or interceptor calls get() on it.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvideVisitorIdInterceptorFactory(RtModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public VisitorIdInterceptor get() {
    // Passing the Provider rather than authorizationManagerProvider.get() means building the
    // interceptor does not require building the AuthorizationManager first.
    return provideVisitorIdInterceptor(module, authorizationManagerProvider);
  }

  public static RtModule_ProvideVisitorIdInterceptorFactory create(RtModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvideVisitorIdInterceptorFactory(module, authorizationManagerProvider);
  }

  public static VisitorIdInterceptor provideVisitorIdInterceptor(RtModule instance,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideVisitorIdInterceptor(authorizationManagerProvider));
  }
}
