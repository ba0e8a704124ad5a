/*
 * Supplies GetRemoteVideoProgress, built like the remote history use case but with a
 * CoreFeatureProvider as a fourth input. get() resolves the NetworkClient, RenritecHostProvider,
 * CoreFeatureProvider and multiplatform AuthorizationManager from their providers and passes them
 * in that order to KMPModule.provideGetRemoteVideoProgress. The constructor, create and the static
 * provide method all take the providers in that same order.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;

@DaggerGenerated
public final class KMPModule_ProvideGetRemoteVideoProgressFactory implements Factory<GetRemoteVideoProgress> {
  private final KMPModule module;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<RenritecHostProvider> hostProvider;

  /**
   * This is the only input the progress use case takes that the history use case does not.
   */
  private final Provider<CoreFeatureProvider> featureProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public KMPModule_ProvideGetRemoteVideoProgressFactory(KMPModule module,
      Provider<NetworkClient> networkClientProvider, Provider<RenritecHostProvider> hostProvider,
      Provider<CoreFeatureProvider> featureProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.hostProvider = hostProvider;
    this.featureProvider = featureProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public GetRemoteVideoProgress get() {
    // The arguments resolve left to right, so the feature provider is asked after the host
    // provider and before the authorization manager. Nothing is cached between calls.
    return provideGetRemoteVideoProgress(module, networkClientProvider.get(), hostProvider.get(), featureProvider.get(), authorizationManagerProvider.get());
  }

  public static KMPModule_ProvideGetRemoteVideoProgressFactory create(KMPModule module,
      Provider<NetworkClient> networkClientProvider, Provider<RenritecHostProvider> hostProvider,
      Provider<CoreFeatureProvider> featureProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new KMPModule_ProvideGetRemoteVideoProgressFactory(module, networkClientProvider, hostProvider, featureProvider, authorizationManagerProvider);
  }

  public static GetRemoteVideoProgress provideGetRemoteVideoProgress(KMPModule instance,
      NetworkClient networkClient, RenritecHostProvider hostProvider,
      CoreFeatureProvider featureProvider, AuthorizationManager authorizationManager) {
    // A null result from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGetRemoteVideoProgress(networkClient, hostProvider, featureProvider, authorizationManager));
  }
}
