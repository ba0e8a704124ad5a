/*
 * Dagger factory that supplies a SubscriptionsManager from five dependencies. These are a network
 * executor, a main app analytics logger, an AuthorizationManager, a Context and an application
 * CoroutineScope. The constructor stores the five providers without resolving any of them. Each
 * get() call resolves all five and forwards them to RtModule.providedSubsciptionsManager. create
 * wraps the constructor for callers that hold providers, and the static
 * providedSubsciptionsManager accepts ready instances.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager;

public final class RtModule_ProvidedSubsciptionsManagerFactory implements Factory<SubscriptionsManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * The parameter order here is the same as in create and in the module method. A mismatch between
   * these three would pass a provider to the wrong field only if the types coincided, which they
   * do not here.
   */
  public RtModule_ProvidedSubsciptionsManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.mainAppAnalyticsLoggerProvider = mainAppAnalyticsLoggerProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SubscriptionsManager get() {
    // The providers are read in order: executor, analytics logger, authorization manager, context,
    // then scope. Each call reads them again, so an unscoped dependency is recreated on every
    // get(). The returned manager receives whatever scope instance the provider yields at that
    // moment.
    return providedSubsciptionsManager(module, networkExecutorProvider.get(), mainAppAnalyticsLoggerProvider.get(), authorizationManagerProvider.get(), contextProvider.get(), applicationScopeProvider.get());
  }

  public static RtModule_ProvidedSubsciptionsManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IMainAppAnalyticsLogger> mainAppAnalyticsLoggerProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> applicationScopeProvider) {
    return new RtModule_ProvidedSubsciptionsManagerFactory(module, networkExecutorProvider, mainAppAnalyticsLoggerProvider, authorizationManagerProvider, contextProvider, applicationScopeProvider);
  }

  public static SubscriptionsManager providedSubsciptionsManager(RtModule instance,
      RtNetworkExecutor networkExecutor, IMainAppAnalyticsLogger mainAppAnalyticsLogger,
      AuthorizationManager authorizationManager, Context context,
      CoroutineScope applicationScope) {
    // A null from the module method fails with a NullPointerException, so the injected
    // SubscriptionsManager is never null.
    return Preconditions.checkNotNullFromProvides(instance.providedSubsciptionsManager(networkExecutor, mainAppAnalyticsLogger, authorizationManager, context, applicationScope));
  }
}
