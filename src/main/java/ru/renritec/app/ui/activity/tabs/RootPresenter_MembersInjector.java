/*
 * Fills twenty fields of a RootPresenter from Providers given at construction. create is a static
 * factory that passes the same Providers, in the same order, to the constructor. Nothing is
 * resolved until injectMembers runs: it rejects a null instance and then calls get() on each
 * provider and assigns the result directly to the matching field. The presenter's fields must
 * therefore be visible from this package, and they are set only after the presenter exists. Each
 * call to injectMembers calls get() again, so whether two presenters share objects depends on how
 * each provider is scoped.
 */
package ru.renritec.app.ui.activity.tabs;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.app.common.config.AppConfig;
import core.app.common.manager.adult.AdultManager;
import core.app.common.manager.auth.AuthOptionsManager;
import core.app.common.manager.launch.LaunchTracker;
import core.app.common.manager.testdata.TestDataSender;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.products.ProductsManager;
import ru.renritec.app.manager.purchase.PurchaseManager;
import ru.renritec.app.manager.rate.RateManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.oauth.manager.OAuthManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeplayer.player.controller.PlayerController;

public final class RootPresenter_MembersInjector implements MembersInjector<RootPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  /**
   * Typed only as String, so which text ends up in userAgent depends entirely on the Provider
   * passed in.
   */
  private final Provider<String> userAgentProvider;

  /**
   * Supplies an OAuthManager for the field authManagerNew, which is separate from authManager,
   * filled with an AuthorizationManager by the next provider.
   */
  private final Provider<OAuthManager> authManagerNewProvider;

  private final Provider<AuthorizationManager> authManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Feeds the field isAdultManager, which holds an AdultManager rather than a boolean.
   */
  private final Provider<AdultManager> isAdultManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<RateManager> rateManagerProvider;

  private final Provider<TestDataSender> testDataSenderProvider;

  private final Provider<PlayerController> renritecPlayerControllerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * Feeds the field named purchase, which holds a PurchaseManager.
   */
  private final Provider<PurchaseManager> purchaseProvider;

  private final Provider<ProductsManager> productsManagerProvider;

  /**
   * Only stores the providers; no get() is called here, so building the injector never creates any
   * dependency.
   */
  public RootPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<String> userAgentProvider,
      Provider<OAuthManager> authManagerNewProvider,
      Provider<AuthorizationManager> authManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AdultManager> isAdultManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<RateManager> rateManagerProvider,
      Provider<TestDataSender> testDataSenderProvider,
      Provider<PlayerController> renritecPlayerControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<Prefs> prefsProvider,
      Provider<PurchaseManager> purchaseProvider,
      Provider<ProductsManager> productsManagerProvider) {
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.userAgentProvider = userAgentProvider;
    this.authManagerNewProvider = authManagerNewProvider;
    this.authManagerProvider = authManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.isAdultManagerProvider = isAdultManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.rateManagerProvider = rateManagerProvider;
    this.testDataSenderProvider = testDataSenderProvider;
    this.renritecPlayerControllerProvider = renritecPlayerControllerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.prefsProvider = prefsProvider;
    this.purchaseProvider = purchaseProvider;
    this.productsManagerProvider = productsManagerProvider;
  }

  /**
   * Forwards to the constructor in the same order. Every parameter has a different Provider type,
   * so swapping two arguments fails to compile rather than sending a value to the wrong field.
   */
  public static MembersInjector<RootPresenter> create(
      Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider,
      Provider<String> userAgentProvider,
      Provider<OAuthManager> authManagerNewProvider,
      Provider<AuthorizationManager> authManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AdultManager> isAdultManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SubscriptionsManager> subscriptionsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<RateManager> rateManagerProvider,
      Provider<TestDataSender> testDataSenderProvider,
      Provider<PlayerController> renritecPlayerControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<Prefs> prefsProvider,
      Provider<PurchaseManager> purchaseProvider,
      Provider<ProductsManager> productsManagerProvider) {
    return new RootPresenter_MembersInjector(contextProvider, endpointProvider, userAgentProvider, authManagerNewProvider, authManagerProvider, appConfigProvider, isAdultManagerProvider, networkExecutorProvider, analyticsManagerProvider, subscriptionsManagerProvider, launchTrackerProvider, rateManagerProvider, testDataSenderProvider, renritecPlayerControllerProvider, firebaseRemoteConfigProvider, syncManagerProvider, authOptionsManagerProvider, prefsProvider, purchaseProvider, productsManagerProvider);
  }

  @Override
  public void injectMembers(RootPresenter instance) {
    // Checked before any provider is called, so a null instance causes no get() call and no
    // partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called one after another in this order; if one throws, the fields before it
    // are already set and those after it stay untouched.
    instance.context = contextProvider.get();
    instance.endpoint = endpointProvider.get();
    instance.userAgent = userAgentProvider.get();
    instance.authManagerNew = authManagerNewProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.isAdultManager = isAdultManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.subscriptionsManager = subscriptionsManagerProvider.get();
    instance.launchTracker = launchTrackerProvider.get();
    instance.rateManager = rateManagerProvider.get();
    instance.testDataSender = testDataSenderProvider.get();
    instance.renritecPlayerController = renritecPlayerControllerProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.authOptionsManager = authOptionsManagerProvider.get();
    instance.prefs = prefsProvider.get();
    // The PurchaseManager from purchaseProvider goes into the field purchase.
    instance.purchase = purchaseProvider.get();
    // Last assignment; after it returns, all twenty fields hold values from their providers.
    instance.productsManager = productsManagerProvider.get();
  }
}
