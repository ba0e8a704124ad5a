/*
 * Assembles the broadcast chat Store, typed by BroadcastChatState, BroadcastChatAction and
 * BroadcastChatEffect, through KMPModule. Seven providers cover networking, resources, host
 * lookup, multiplatform authorization, network error messages, feature toggles and a screen
 * logger. get() resolves them all and passes them, in constructor order, to the static
 * provideBroadcastChatStore, which calls the module and rejects a null Store. The instance itself
 * keeps no Store between calls.
 */
package ru.renritec.rutubecore.application.kmp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.mvicore.Store;
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.core.resources.ResourcesProvider;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState;
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;

public final class KMPModule_ProvideBroadcastChatStoreFactory implements Factory<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> {
  private final KMPModule module;

  private final Provider<NetworkClient> networkClientProvider;

  /**
   * Shares its name with the static method's ResourcesProvider parameter. Inside
   * provideBroadcastChatStore the name therefore means the resolved ResourcesProvider, not this
   * field, which a static method cannot reach anyway.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Despite the name, this holds a javax Provider wrapping a RenritecHostProvider. Only the
   * unwrapped RenritecHostProvider is handed to the module, as the third argument.
   */
  private final Provider<RenritecHostProvider> renritecHostProvider;

  /**
   * This is the multiplatform AuthorizationManager, not the one in ru.renritec.authorization.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<NetworkErrorMessageResolver> errorMessageResolverProvider;

  /**
   * Named featureProvider but holds a Provider of CoreFeatureProvider. Only the
   * CoreFeatureProvider it returns reaches the module.
   */
  private final Provider<CoreFeatureProvider> featureProvider;

  /**
   * Yields the BroadcastChatScreenLogger, which is passed to the module as analyticsLogger, the
   * last argument.
   */
  private final Provider<BroadcastChatScreenLogger> analyticsLoggerProvider;

  public KMPModule_ProvideBroadcastChatStoreFactory(KMPModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<NetworkErrorMessageResolver> errorMessageResolverProvider,
      Provider<CoreFeatureProvider> featureProvider,
      Provider<BroadcastChatScreenLogger> analyticsLoggerProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.resourcesProvider = resourcesProvider;
    this.renritecHostProvider = renritecHostProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.errorMessageResolverProvider = errorMessageResolverProvider;
    this.featureProvider = featureProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> get() {
    // All seven providers are resolved, left to right, before the module is called. If one throws,
    // the later ones are not consulted and no Store is built.
    return provideBroadcastChatStore(module, networkClientProvider.get(), resourcesProvider.get(), renritecHostProvider.get(), authorizationManagerProvider.get(), errorMessageResolverProvider.get(), featureProvider.get(), analyticsLoggerProvider.get());
  }

  public static KMPModule_ProvideBroadcastChatStoreFactory create(KMPModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<NetworkErrorMessageResolver> errorMessageResolverProvider,
      Provider<CoreFeatureProvider> featureProvider,
      Provider<BroadcastChatScreenLogger> analyticsLoggerProvider) {
    return new KMPModule_ProvideBroadcastChatStoreFactory(module, networkClientProvider, resourcesProvider, renritecHostProvider, authorizationManagerProvider, errorMessageResolverProvider, featureProvider, analyticsLoggerProvider);
  }

  /**
   * Static entry point taking already resolved dependencies. The instance get() funnels into it,
   * so both paths share the same null check.
   */
  public static Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> provideBroadcastChatStore(
      KMPModule instance, NetworkClient networkClient, ResourcesProvider resourcesProvider,
      RenritecHostProvider renritecHostProvider, AuthorizationManager authorizationManager,
      NetworkErrorMessageResolver errorMessageResolver, CoreFeatureProvider featureProvider,
      BroadcastChatScreenLogger analyticsLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastChatStore(networkClient, resourcesProvider, renritecHostProvider, authorizationManager, errorMessageResolver, featureProvider, analyticsLogger));
  }
}
