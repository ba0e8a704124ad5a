/*
 * Supplies GetAppUserChangedFlow by passing the multiplatform AuthorizationManager into
 * KMPModule.provideAppUserChangeFlow. The authorization manager is pulled from its Provider each
 * time get() runs. The video progress manager factory takes a GetAppUserChangedFlow provider as
 * one of its inputs.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow;

@DaggerGenerated
public final class KMPModule_ProvideAppUserChangeFlowFactory implements Factory<GetAppUserChangedFlow> {
  private final KMPModule module;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public KMPModule_ProvideAppUserChangeFlowFactory(KMPModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public GetAppUserChangedFlow get() {
    // Each call builds through the module again; reuse of one instance across injections has to
    // come from how the component wraps this factory.
    return provideAppUserChangeFlow(module, authorizationManagerProvider.get());
  }

  public static KMPModule_ProvideAppUserChangeFlowFactory create(KMPModule module,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new KMPModule_ProvideAppUserChangeFlowFactory(module, authorizationManagerProvider);
  }

  public static GetAppUserChangedFlow provideAppUserChangeFlow(KMPModule instance,
      AuthorizationManager authorizationManager) {
    // The module result is wrapped in checkNotNullFromProvides, which throws NullPointerException
    // on a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUserChangeFlow(authorizationManager));
  }
}
