/*
 * Supplies GetRemoteVideoHistory from three inputs: a NetworkClient, a RenritecHostProvider and
 * the multiplatform AuthorizationManager. The factory stores one Provider per input and resolves
 * all three only when get() runs. It then passes them to KMPModule.provideGetRemoteVideoHistory.
 * The video progress manager factory takes the result as one of its inputs.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;

@DaggerGenerated
public final class KMPModule_ProvideGetRemoteVideoHistoryFactory implements Factory<GetRemoteVideoHistory> {
  private final KMPModule module;

  private final Provider<NetworkClient> networkClientProvider;

  /**
   * The field holds a Provider of RenritecHostProvider, so its get() yields the host provider
   * object that the module method expects.
   */
  private final Provider<RenritecHostProvider> hostProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public KMPModule_ProvideGetRemoteVideoHistoryFactory(KMPModule module,
      Provider<NetworkClient> networkClientProvider, Provider<RenritecHostProvider> hostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.hostProvider = hostProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public GetRemoteVideoHistory get() {
    // Java evaluates the arguments left to right, so the network client is resolved before the
    // host provider and then the authorization manager. If an earlier provider throws, the later
    // ones are never asked.
    return provideGetRemoteVideoHistory(module, networkClientProvider.get(), hostProvider.get(), authorizationManagerProvider.get());
  }

  public static KMPModule_ProvideGetRemoteVideoHistoryFactory create(KMPModule module,
      Provider<NetworkClient> networkClientProvider, Provider<RenritecHostProvider> hostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new KMPModule_ProvideGetRemoteVideoHistoryFactory(module, networkClientProvider, hostProvider, authorizationManagerProvider);
  }

  public static GetRemoteVideoHistory provideGetRemoteVideoHistory(KMPModule instance,
      NetworkClient networkClient, RenritecHostProvider hostProvider,
      AuthorizationManager authorizationManager) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetRemoteVideoHistory(networkClient, hostProvider, authorizationManager));
  }
}
