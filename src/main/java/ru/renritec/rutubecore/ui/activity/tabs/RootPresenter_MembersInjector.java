/*
 * Fills fourteen fields of a RootPresenter from Dagger providers. injectMembers walks the
 * providers in a fixed order: twelve are resolved with get at injection time and their values
 * assigned, while the DraneVik and CoreRuPassAuthorizationManager providers are stored as they
 * are. Each static inject method assigns one field directly with no checks, so a caller can also
 * set a single field. The fields must be visible from this package.
 */
package ru.renritec.rutubecore.ui.activity.tabs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.dranevik.api.DraneVik;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubecore.manager.analytics.auth.AuthAnalyticsTracker;
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager;
import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;

@DaggerGenerated
public final class RootPresenter_MembersInjector implements MembersInjector<RootPresenter> {
  /**
   * Each provider field is final and set once by the constructor; the injector keeps no other
   * state, so one instance can inject any number of presenters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FlavourConfig> flavourConfigProvider;

  private final Provider<Endpoint> endpointProvider;

  /**
   * Supplies the user agent as a bare String; get is called at injection, so the presenter keeps
   * one fixed value.
   */
  private final Provider<String> userAgentProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  private final Provider<RenritecPlayerPlaylistController> renritecPlayerControllerProvider;

  private final Provider<LogEventDispatcher> logEventDispatcherProvider;

  /**
   * Kept as a provider field and handed to the presenter unresolved; its get is never called in
   * this class.
   */
  private final Provider<DraneVik> draneVikProvider;

  private final Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider;

  private final Provider<AuthAnalyticsTracker> authAnalyticsTrackerProvider;

  private final Provider<PushAnalyticsLogger> pushAnalyticsLoggerProvider;

  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  private final Provider<VisitorIdInterceptor> visitorIdInterceptorProvider;

  private final Provider<PlayerRootPresenterHelper> playerRootPresenterHelperProvider;

  /**
   * The parameter order sets nothing about injection order, which injectMembers decides; every
   * argument is stored without checks.
   */
  public RootPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<FlavourConfig> flavourConfigProvider, Provider<Endpoint> endpointProvider,
      Provider<String> userAgentProvider, Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<RenritecPlayerPlaylistController> renritecPlayerControllerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<DraneVik> draneVikProvider,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider,
      Provider<AuthAnalyticsTracker> authAnalyticsTrackerProvider,
      Provider<PushAnalyticsLogger> pushAnalyticsLoggerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
      Provider<PlayerRootPresenterHelper> playerRootPresenterHelperProvider) {
    this.contextProvider = contextProvider;
    this.flavourConfigProvider = flavourConfigProvider;
    this.endpointProvider = endpointProvider;
    this.userAgentProvider = userAgentProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
    this.renritecPlayerControllerProvider = renritecPlayerControllerProvider;
    this.logEventDispatcherProvider = logEventDispatcherProvider;
    this.draneVikProvider = draneVikProvider;
    this.coreRuPassAuthorizationManagerProvider = coreRuPassAuthorizationManagerProvider;
    this.authAnalyticsTrackerProvider = authAnalyticsTrackerProvider;
    this.pushAnalyticsLoggerProvider = pushAnalyticsLoggerProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    this.visitorIdInterceptorProvider = visitorIdInterceptorProvider;
    this.playerRootPresenterHelperProvider = playerRootPresenterHelperProvider;
  }

  @Override
  public void injectMembers(RootPresenter instance) {
    // Values are fetched one by one in this order, so any work a provider's get does runs before
    // the next provider is touched.
    injectContext(instance, contextProvider.get());
    injectFlavourConfig(instance, flavourConfigProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    // Only the string value reaches the presenter; a later change in what the provider returns
    // does not update it.
    injectUserAgent(instance, userAgentProvider.get());
    injectSubscriptionsManager(instance, subscriptionsManagerProvider.get());
    injectRenritecPlayerController(instance, renritecPlayerControllerProvider.get());
    injectLogEventDispatcher(instance, logEventDispatcherProvider.get());
    // The auth providers are passed on unresolved. DraneVik and CoreRuPassAuthorizationManager
    // are therefore obtained only when the presenter calls get(), not when it is injected.
    injectDraneVikProvider(instance, draneVikProvider);
    injectCoreRuPassAuthorizationManagerProvider(instance, coreRuPassAuthorizationManagerProvider);
    // Resolution resumes after the two stored providers, so from here on values are fetched at
    // injection time again.
    injectAuthAnalyticsTracker(instance, authAnalyticsTrackerProvider.get());
    injectPushAnalyticsLogger(instance, pushAnalyticsLoggerProvider.get());
    injectPopupNotificationManager(instance, popupNotificationManagerProvider.get());
    injectVisitorIdInterceptor(instance, visitorIdInterceptorProvider.get());
    injectPlayerRootPresenterHelper(instance, playerRootPresenterHelperProvider.get());
  }

  /**
   * Direct field writes like this one need the field to be non-private and reachable from this
   * package.
   */
  public static void injectContext(RootPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Assigns the flavour config directly; calling it again simply overwrites the earlier value.
   */
  public static void injectFlavourConfig(RootPresenter instance, FlavourConfig flavourConfig) {
    instance.flavourConfig = flavourConfig;
  }

  public static void injectEndpoint(RootPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  /**
   * Stores the user agent string as given; null or empty values are not rejected.
   */
  public static void injectUserAgent(RootPresenter instance, String userAgent) {
    instance.userAgent = userAgent;
  }

  public static void injectSubscriptionsManager(RootPresenter instance,
      SubscriptionsManager subscriptionsManager) {
    // Holds the resolved SubscriptionsManager instance, not its provider.
    instance.subscriptionsManager = subscriptionsManager;
  }

  public static void injectRenritecPlayerController(RootPresenter instance,
      RenritecPlayerPlaylistController renritecPlayerController) {
    // The field named renritecPlayerController holds a RenritecPlayerPlaylistController.
    instance.renritecPlayerController = renritecPlayerController;
  }

  public static void injectLogEventDispatcher(RootPresenter instance,
      LogEventDispatcher logEventDispatcher) {
    instance.logEventDispatcher = logEventDispatcher;
  }

  /**
   * Stores the provider, not a DraneVik, so the presenter may call get later, once or many times.
   */
  public static void injectDraneVikProvider(RootPresenter instance,
      Provider<DraneVik> draneVikProvider) {
    instance.draneVikProvider = draneVikProvider;
  }

  /**
   * Same deferred form as the DraneVik provider: the manager is resolved only when the presenter
   * calls get().
   */
  public static void injectCoreRuPassAuthorizationManagerProvider(RootPresenter instance,
      Provider<CoreRuPassAuthorizationManager> coreRuPassAuthorizationManagerProvider) {
    instance.coreRuPassAuthorizationManagerProvider = coreRuPassAuthorizationManagerProvider;
  }

  public static void injectAuthAnalyticsTracker(RootPresenter instance,
      AuthAnalyticsTracker authAnalyticsTracker) {
    instance.authAnalyticsTracker = authAnalyticsTracker;
  }

  public static void injectPushAnalyticsLogger(RootPresenter instance,
      PushAnalyticsLogger pushAnalyticsLogger) {
    instance.pushAnalyticsLogger = pushAnalyticsLogger;
  }

  public static void injectPopupNotificationManager(RootPresenter instance,
      PopupNotificationManager popupNotificationManager) {
    // Same direct assignment; the presenter receives whatever instance the provider returned at
    // injection.
    instance.popupNotificationManager = popupNotificationManager;
  }

  public static void injectVisitorIdInterceptor(RootPresenter instance,
      VisitorIdInterceptor visitorIdInterceptor) {
    // Plain field assignment like the other setters; calling it again replaces the earlier
    // interceptor.
    instance.visitorIdInterceptor = visitorIdInterceptor;
  }

  public static void injectPlayerRootPresenterHelper(RootPresenter instance,
      PlayerRootPresenterHelper playerRootPresenterHelper) {
    // Last field set by injectMembers; by the time it is assigned, every other field of the
    // presenter has already been injected.
    instance.playerRootPresenterHelper = playerRootPresenterHelper;
  }
}
