/*
 * Builds the app's object graph from one RtModule and hands its parts to the rest of the app. The
 * constructor runs initialize, which turns each module factory into a Provider field. Most of
 * these are wrapped in DoubleCheck, so each one makes its object on the first get() and returns
 * that same object afterwards. Presenters, services, popups and the beacon receiver get their
 * fields filled by per-type MembersInjector objects built from those providers, and each public
 * inject overload passes its target to the matching injector. Callers go through builder(), set
 * the module and call build, which returns a fully wired component.
 */
package ru.renritec.app.application;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.advertising.AdvertisingManager;
import ru.renritec.app.manager.analytics.AdCreativeInfoLogger;
import ru.renritec.app.manager.analytics.AnalyticsLogger;
import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.feed.IsAdultManager;
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.location.AppLocationManager;
import ru.renritec.app.manager.location.custom.BeaconMessageReceiver;
import ru.renritec.app.manager.location.custom.BeaconMessageReceiver_MembersInjector;
import ru.renritec.app.manager.location.custom.GPSLocationManager;
import ru.renritec.app.manager.location.custom.LocationUpdatesService;
import ru.renritec.app.manager.location.custom.LocationUpdatesService_MembersInjector;
import ru.renritec.app.manager.location.custom.LocationUploaderIntentService;
import ru.renritec.app.manager.location.custom.LocationUploaderIntentService_MembersInjector;
import ru.renritec.app.manager.nextvideo.NextVideoManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.push.OneSignalInitService;
import ru.renritec.app.manager.push.OneSignalInitService_MembersInjector;
import ru.renritec.app.manager.push.OneSignalPushHandler;
import ru.renritec.app.manager.push.OneSignalPushHandler_MembersInjector;
import ru.renritec.app.manager.push.PushManager;
import ru.renritec.app.manager.rate.RateManager;
import ru.renritec.app.manager.rate.VideoJoyCounter;
import ru.renritec.app.manager.resources.AppResourceManager;
import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.app.manager.testdata.TestDataSender;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.app.manager.views.ViewManager;
import ru.renritec.app.model.db.DaoSession;
import ru.renritec.app.ui.activity.tabs.RootPresenter;
import ru.renritec.app.ui.activity.tabs.RootPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter;
import ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.card.CardPresenter;
import ru.renritec.app.ui.adapter.feed.card.CardPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter;
import ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellPresenter;
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.subscriptions.SubscriptionsCellPresenter;
import ru.renritec.app.ui.adapter.feed.subscriptions.SubscriptionsCellPresenter_MembersInjector;
import ru.renritec.app.ui.adapter.feed.video.VideoResourcePresenter;
import ru.renritec.app.ui.adapter.feed.video.VideoResourcePresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.email.EmailPresenter;
import ru.renritec.app.ui.fragment.auth.email.EmailPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.login.LoginPresenter;
import ru.renritec.app.ui.fragment.auth.login.LoginPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter;
import ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewPresenter;
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter;
import ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.phone.login.PhoneLoginPresenter;
import ru.renritec.app.ui.fragment.auth.phone.login.PhoneLoginPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter;
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter;
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.recovery.RecoveryPresenter;
import ru.renritec.app.ui.fragment.auth.recovery.RecoveryPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.recovery.changepassword.ChangePasswordPresenter;
import ru.renritec.app.ui.fragment.auth.recovery.changepassword.ChangePasswordPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.recovery.secondStep.RecoveryEmailSecondStepPresenter;
import ru.renritec.app.ui.fragment.auth.recovery.secondStep.RecoveryEmailSecondStepPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.register.RegisterPresenter;
import ru.renritec.app.ui.fragment.auth.register.RegisterPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.auth.registrationCompletion.RegistrationCompletionPresenter;
import ru.renritec.app.ui.fragment.auth.registrationCompletion.RegistrationCompletionPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.comments.CommentsPresenter;
import ru.renritec.app.ui.fragment.comments.CommentsPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup;
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup_MembersInjector;
import ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup;
import ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup_MembersInjector;
import ru.renritec.app.ui.fragment.feed.FeedPresenter;
import ru.renritec.app.ui.fragment.feed.FeedPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.main.MainPresenter;
import ru.renritec.app.ui.fragment.main.MainPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter;
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.profile.ProfileSettingsPresenter;
import ru.renritec.app.ui.fragment.profile.ProfileSettingsPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.profile.passchange.PassChangePresenter;
import ru.renritec.app.ui.fragment.profile.passchange.PassChangePresenter_MembersInjector;
import ru.renritec.app.ui.fragment.profile.uploadvideo.UploadVideoPresenter;
import ru.renritec.app.ui.fragment.profile.uploadvideo.UploadVideoPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.search.SearchPresenter;
import ru.renritec.app.ui.fragment.search.SearchPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.settings.SettingsFragmentPresenter;
import ru.renritec.app.ui.fragment.settings.SettingsFragmentPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter;
import ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.sync.SyncFragmentPresenter;
import ru.renritec.app.ui.fragment.sync.SyncFragmentPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.tabs.TabsFragmentPresenter;
import ru.renritec.app.ui.fragment.tabs.TabsFragmentPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.description.VideoDescriptionPresenter;
import ru.renritec.app.ui.fragment.video.description.VideoDescriptionPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter;
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter;
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter;
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter_MembersInjector;
import ru.renritec.app.ui.fragment.web.BrowserFragmentPresenter;
import ru.renritec.app.ui.fragment.web.BrowserFragmentPresenter_MembersInjector;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * Every field is private and assigned only inside initialize, so once the constructor returns, the
 * set of providers and injectors does not change for the life of the component.
 */
public final class DaggerRtComponent implements RtComponent {
  /**
   * Root of the graph, depending only on the module. Both the analytics manager and the app
   * Context provider are derived from this Application provider.
   */
  private Provider<Application> providedApplicationProvider;

  /**
   * AppConfig feeds both Endpoint providers, remote config, authorization, advertising, logging
   * and several presenters. It takes nothing but the module, so it can be assigned right after the
   * Application.
   */
  private Provider<AppConfig> provideConfigProvider;

  /**
   * A Context derived from the Application. Most Android-facing entries, such as prefs, cookies,
   * DAO, trackers and stats, take this Context rather than the Application.
   */
  private Provider<Context> providedAppContextProvider;

  /**
   * Endpoint built from AppConfig. It reaches the network executor, the video progress manager and
   * several presenters directly.
   */
  private Provider<Endpoint> provideRenritecEndpointProvider;

  /**
   * Built from the Context. In the wiring here its only consumer is the network executor.
   */
  private Provider<CookieJar> provideCookieJarProvider;

  /**
   * Fills OneSignalInitService with Prefs only.
   */
  private MembersInjector<OneSignalInitService> oneSignalInitServiceMembersInjector;

  /**
   * Fills LocationUpdatesService with the DAO session, the GPS location manager and Prefs.
   */
  private MembersInjector<LocationUpdatesService> locationUpdatesServiceMembersInjector;

  private MembersInjector<LocationUploaderIntentService>
      locationUploaderIntentServiceMembersInjector;

  private MembersInjector<BeaconMessageReceiver> beaconMessageReceiverMembersInjector;

  /**
   * Prefs comes from the Context and is one of the most shared inputs. Authorization, launch
   * tracking, GPS, rate, adult filter, next video, player controller and several presenters all
   * take it.
   */
  private Provider<Prefs> providePrefsProvider;

  /**
   * Built from the Context and Prefs. It is consumed by push, logging, analytics logging, the
   * player controller, test data and settings.
   */
  private Provider<LaunchTracker> provideLaunchTrackerProvider;

  /**
   * Depends only on the Application and AppConfig. That is why it can be assigned before even the
   * Context provider.
   */
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  /**
   * Built from Prefs, the network executor and AppConfig. It must come after the executor and
   * before advertising, push, logging, sync and nearly every presenter injector.
   */
  private Provider<AuthorizationManager> provideAuthorizationManagerProvider;

  /**
   * Holds the single shared network executor once first requested.
   */
  private Provider<RtNetworkExecutor> providedNetworkExecutorProvider;

  private Provider<AdvertisingManager> provideAdvertisingManagerProvider;

  private Provider<ForegroundBackgroundTracker> provideForegroundBackgroundTrackerProvider;

  private Provider<PushManager> providePushManagerProvider;

  /**
   * Built from AppConfig alone. It is shared by GPS, location upload, rate, the player controller,
   * test data and several presenters.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * DaoSession made from the Context. The GPS manager, both location services, the beacon
   * receiver, video progress, settings and search read it.
   */
  private Provider<DaoSession> provideGreenDaoProvider;

  /**
   * Takes seven inputs, so it cannot be assigned until remote config, the foreground tracker and
   * the DAO session exist.
   */
  private Provider<GPSLocationManager> provideGPSLocationManagerProvider;

  /**
   * Subscriptions manager built from the executor and analytics. Sync, feed, tabs, root,
   * description and card presenters take it.
   */
  private Provider<SubscriptionsManager> providedSubsciptionsManagerProvider;

  private MembersInjector<RootPresenter> rootPresenterMembersInjector;

  private MembersInjector<FeedPresenter> feedPresenterMembersInjector;

  private Provider<AppResourceManager> provideAppResourcesProvider;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private MembersInjector<TabsFragmentPresenter> tabsFragmentPresenterMembersInjector;

  private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

  private Provider<PlaylistManager> providedPlaylistManagerProvider;

  private Provider<SyncManager> providedSyncManagerProvider;

  /**
   * Holds an AppLocationManager built from the executor. The auth options provider is derived from
   * it.
   */
  private Provider<AppLocationManager> provideAppLocationInfoProvider;

  /**
   * Depends only on the app location provider, so it has to follow it.
   */
  private Provider<AuthOptionsManager> provideAuthOptionsProvider;

  private Provider<ViewManager> providedViewManagerProvider;

  private Provider<RateManager> provideRateManagerProvider;

  private Provider<NextVideoManager> provideNextVideoManagerProvider;

  private MembersInjector<VideoDescriptionPresenter> videoDescriptionPresenterMembersInjector;

  private MembersInjector<CommentsPresenter> commentsPresenterMembersInjector;

  /**
   * Same Provider<Endpoint> type as provideRenritecEndpointProvider, so the compiler cannot catch
   * the two being mixed up. PlayerAppPresenter is the only consumer shown that takes both.
   */
  private Provider<Endpoint> provideRuclubEndpointProvider;

  /**
   * Receives both Endpoint providers plus twelve other inputs.
   */
  private MembersInjector<PlayerAppPresenter> playerAppPresenterMembersInjector;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<RecoveryPresenter> recoveryPresenterMembersInjector;

  private MembersInjector<RecoveryEmailSecondStepPresenter>
      recoveryEmailSecondStepPresenterMembersInjector;

  private MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector;

  private MembersInjector<EmailPresenter> emailPresenterMembersInjector;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private MembersInjector<BrowserFragmentPresenter> browserFragmentPresenterMembersInjector;

  private MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector;

  private MembersInjector<CardPresenter> cardPresenterMembersInjector;

  private MembersInjector<CardFilmPresenter> cardFilmPresenterMembersInjector;

  private MembersInjector<ProfileCellPresenter> profileCellPresenterMembersInjector;

  private MembersInjector<SubscriptionsCellPresenter> subscriptionsCellPresenterMembersInjector;

  private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private MembersInjector<PlaylistPopup> playlistPopupMembersInjector;

  /**
   * Built from Prefs alone. The player controller, the player presenter, settings and video
   * resource presenters read it.
   */
  private Provider<IsAdultManager> provideIsAdultManagerProvider;

  /**
   * Built from Context, AppConfig, launch tracker and authorization. The log event dispatcher is
   * its only consumer here.
   */
  private Provider<RtLogManager> providedLogManagerProvider;

  private Provider<LogEventDispatcher> provideLogEventDispatcherProvider;

  private Provider<AnalyticsLogger> provideLogToAnalyticsProvider;

  private Provider<AdCreativeInfoLogger> provideAdCreativeInfoLoggerProvider;

  private Provider<RtStatsManager> providedStatsManagerProvider;

  private Provider<VideoJoyCounter> provideVideoJoyCounterProvider;

  /**
   * Holds the playlist controller provider. Unlike its neighbours it has no DoubleCheck wrapper.
   */
  private Provider<RenritecPlayerPlaylistController> provideSimplePlayerFragmentPresenterProvider;

  /**
   * Scoped, so the sender itself is made once per component. It keeps the controller provider
   * among its inputs.
   */
  private Provider<TestDataSender> provideTestDataSenderProvider;

  private MembersInjector<VideoResourcePresenter> videoResourcePresenterMembersInjector;

  private MembersInjector<AuthPopup> authPopupMembersInjector;

  private MembersInjector<OneSignalPushHandler> oneSignalPushHandlerMembersInjector;

  private MembersInjector<SyncFragmentPresenter> syncFragmentPresenterMembersInjector;

  private MembersInjector<VideoLoadingPresenter> videoLoadingPresenterMembersInjector;

  private MembersInjector<AdCellPresenter> adCellPresenterMembersInjector;

  private MembersInjector<PassMediaWebViewPresenter> passMediaWebViewPresenterMembersInjector;

  private MembersInjector<PassMediaRestorePasswordPresenter>
      passMediaRestorePasswordPresenterMembersInjector;

  private MembersInjector<SocialConnectPresenter> socialConnectPresenterMembersInjector;

  private MembersInjector<PoolPresenter> poolPresenterMembersInjector;

  private MembersInjector<RegistrationCompletionPresenter>
      registrationCompletionPresenterMembersInjector;

  private MembersInjector<PhoneMainPresenter> phoneMainPresenterMembersInjector;

  private MembersInjector<PhoneLoginPresenter> phoneLoginPresenterMembersInjector;

  private MembersInjector<PhoneRegisterPresenter> phoneRegisterPresenterMembersInjector;

  private MembersInjector<PhoneRemindPresenter> phoneRemindPresenterMembersInjector;

  private MembersInjector<PoolVideoPresenter> poolVideoPresenterMembersInjector;

  private MembersInjector<ProfileSettingsPresenter> profileSettingsPresenterMembersInjector;

  private MembersInjector<PassChangePresenter> passChangePresenterMembersInjector;

  private MembersInjector<UploadVideoPresenter> uploadVideoPresenterMembersInjector;

  /**
   * Private, so a component can only come from Builder.build. All wiring happens here, before the
   * object escapes to the caller.
   */
  private DaggerRtComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a Builder with no module set. Calling build on it before rtModule throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment passes fields already written above into a factory, so a field must be written
   * before any entry that takes it; reading a field not yet assigned hands the factory null.
   * DoubleCheck-wrapped entries run no module method here. The call waits for the first get(), so
   * order matters for the provider references, not for when objects are built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // First because it needs only the module.
    this.providedApplicationProvider =
        DoubleCheck.provider(RtModule_ProvidedApplicationFactory.create(builder.rtModule));

    // Second because config has no inputs but the module and is read by much of what follows.
    this.provideConfigProvider =
        DoubleCheck.provider(RtModule_ProvideConfigFactory.create(builder.rtModule));

    // Needs only the Application and config, so it can precede the Context provider even though
    // later entries use both.
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideAnalyticsManagerFactory.create(
                builder.rtModule,
                providedApplicationProvider,
                provideConfigProvider));

    // Derived from the Application provider, which must already be set.
    this.providedAppContextProvider =
        DoubleCheck.provider(
            RtModule_ProvidedAppContextFactory.create(builder.rtModule, providedApplicationProvider));

    // Reads config, assigned above.
    this.provideRenritecEndpointProvider =
        DoubleCheck.provider(
            RtModule_ProvideRenritecEndpointFactory.create(builder.rtModule, provideConfigProvider));

    // Needs the Context, so it must follow the Context provider and precede the network executor
    // that takes it.
    this.provideCookieJarProvider =
        DoubleCheck.provider(
            RtModule_ProvideCookieJarFactory.create(builder.rtModule, providedAppContextProvider));

    // Takes context, Renritec endpoint and cookie jar, so it must follow 326, 330 and 334. Almost
    // every later entry takes this executor, and a DoubleCheck wrapper means they all share one
    // instance.
    this.providedNetworkExecutorProvider =
        DoubleCheck.provider(
            RtModule_ProvidedNetworkExecutorFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                provideRenritecEndpointProvider,
                provideCookieJarProvider));

    // Needs only the Context. It must precede authorization, which takes Prefs.
    this.providePrefsProvider =
        DoubleCheck.provider(
            RtModule_ProvidePrefsFactory.create(builder.rtModule, providedAppContextProvider));

    // Needs Prefs, the executor and config. Advertising, push, logging, sync, video progress and
    // most presenter injectors take this provider, so it sits early.
    this.provideAuthorizationManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideAuthorizationManagerFactory.create(
                builder.rtModule,
                providePrefsProvider,
                providedNetworkExecutorProvider,
                provideConfigProvider));

    // Uses the Application, the executor, the authorization manager and config, so authorization
    // must be wired first.
    this.provideAdvertisingManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideAdvertisingManagerFactory.create(
                builder.rtModule,
                providedApplicationProvider,
                providedNetworkExecutorProvider,
                provideAuthorizationManagerProvider,
                provideConfigProvider));

    // Depends only on the Context. The GPS manager, analytics logger, joy counter and test data
    // sender take it later.
    this.provideForegroundBackgroundTrackerProvider =
        DoubleCheck.provider(
            RtModule_ProvideForegroundBackgroundTrackerFactory.create(
                builder.rtModule, providedAppContextProvider));

    // Built from the Context and Prefs, and must be in place before the push manager and log
    // manager below.
    this.provideLaunchTrackerProvider =
        DoubleCheck.provider(
            RtModule_ProvideLaunchTrackerFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                providePrefsProvider));

    // Needs the launch tracker and authorization manager, both assigned just above.
    this.providePushManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidePushManagerFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                providedNetworkExecutorProvider,
                provideLaunchTrackerProvider,
                provideAuthorizationManagerProvider));

    // Built from config alone. It is placed before the GPS manager, rate manager, player
    // controller and test data sender that read it.
    this.provideFirebaseRemoteConfigProvider =
        DoubleCheck.provider(
            RtModule_ProvideFirebaseRemoteConfigFactory.create(
                builder.rtModule, provideConfigProvider));

    // The injector has no wrapper of its own. Each injectMembers call reads the scoped Prefs
    // provider, so every injected service gets the same Prefs instance.
    this.oneSignalInitServiceMembersInjector = OneSignalInitService_MembersInjector.create(providePrefsProvider);

    // The DAO session needs only the Context. It is placed right before the GPS manager and
    // location injectors that need it.
    this.provideGreenDaoProvider =
        DoubleCheck.provider(
            RtModule_ProvideGreenDaoFactory.create(builder.rtModule, providedAppContextProvider));

    // Takes seven inputs: Context, remote config, executor, foreground tracker, DAO, config and
    // Prefs. All of them must already be written, which is why it comes after GreenDao.
    this.provideGPSLocationManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideGPSLocationManagerFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                provideFirebaseRemoteConfigProvider,
                providedNetworkExecutorProvider,
                provideForegroundBackgroundTrackerProvider,
                provideGreenDaoProvider,
                provideConfigProvider,
                providePrefsProvider));

    // Needs the GPS manager, so it can only follow it.
    this.locationUpdatesServiceMembersInjector =
        LocationUpdatesService_MembersInjector.create(
            provideGreenDaoProvider, provideGPSLocationManagerProvider, providePrefsProvider);

    // Takes Prefs, remote config, the DAO, the executor and config.
    this.locationUploaderIntentServiceMembersInjector =
        LocationUploaderIntentService_MembersInjector.create(
            providePrefsProvider,
            provideFirebaseRemoteConfigProvider,
            provideGreenDaoProvider,
            providedNetworkExecutorProvider,
            provideConfigProvider);

    // Only the DAO session is injected into the receiver.
    this.beaconMessageReceiverMembersInjector =
        BeaconMessageReceiver_MembersInjector.create(provideGreenDaoProvider);

    // Needs the executor and analytics manager. Sync, feed, tabs, root, description and card
    // injectors take it later.
    this.providedSubsciptionsManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedSubsciptionsManagerFactory.create(
                builder.rtModule, providedNetworkExecutorProvider, provideAnalyticsManagerProvider));

    // Combines Prefs, analytics and remote config. It must precede the joy counter, root and
    // description injectors.
    this.provideRateManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideRateManagerFactory.create(
                builder.rtModule,
                providePrefsProvider,
                provideAnalyticsManagerProvider,
                provideFirebaseRemoteConfigProvider));

    // Needs Prefs only. It precedes the player controller, which takes it.
    this.provideIsAdultManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideIsAdultManagerFactory.create(builder.rtModule, providePrefsProvider));

    // Takes the Context, config, launch tracker and authorization manager, all assigned above.
    this.providedLogManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedLogManagerFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                provideConfigProvider,
                provideLaunchTrackerProvider,
                provideAuthorizationManagerProvider));

    // Wraps the log manager. It is one of the inputs of the player controller.
    this.provideLogEventDispatcherProvider =
        DoubleCheck.provider(
            RtModule_ProvideLogEventDispatcherFactory.create(
                builder.rtModule, providedLogManagerProvider));

    // Built from the Context, analytics manager, launch tracker and foreground tracker.
    this.provideLogToAnalyticsProvider =
        DoubleCheck.provider(
            RtModule_ProvideLogToAnalyticsFactory.create(
                builder.rtModule,
                providedAppContextProvider,
                provideAnalyticsManagerProvider,
                provideLaunchTrackerProvider,
                provideForegroundBackgroundTrackerProvider));

    // Depends only on the analytics manager.
    this.provideAdCreativeInfoLoggerProvider =
        DoubleCheck.provider(
            RtModule_ProvideAdCreativeInfoLoggerFactory.create(
                builder.rtModule, provideAnalyticsManagerProvider));

    // Needs only the Context. It feeds the player controller.
    this.providedStatsManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedStatsManagerFactory.create(builder.rtModule, providedAppContextProvider));

    // Needs the rate manager and foreground tracker, so it follows both.
    this.provideVideoJoyCounterProvider =
        DoubleCheck.provider(
            RtModule_ProvideVideoJoyCounterFactory.create(
                builder.rtModule,
                provideRateManagerProvider,
                provideForegroundBackgroundTrackerProvider));

    // Not wrapped in DoubleCheck, so every get() runs the module method again and returns a new
    // RenritecPlayerPlaylistController. RootPresenter and TestDataSender each pull from it
    // independently. Adding DoubleCheck would make them share one controller. The twelve inputs,
    // 439 through 475 and the earlier core providers, must all be assigned before this line.
    this.provideSimplePlayerFragmentPresenterProvider =
        RtModule_ProvideSimplePlayerFragmentPresenterFactory.create(
            builder.rtModule,
            providedAppContextProvider,
            providePrefsProvider,
            providedNetworkExecutorProvider,
            provideIsAdultManagerProvider,
            provideLogEventDispatcherProvider,
            provideLogToAnalyticsProvider,
            provideAdCreativeInfoLoggerProvider,
            providedStatsManagerProvider,
            provideLaunchTrackerProvider,
            provideVideoJoyCounterProvider,
            provideConfigProvider,
            provideFirebaseRemoteConfigProvider);

    // Takes the unscoped controller provider, the executor, launch tracker, foreground tracker and
    // remote config. The sender itself is built once per component because of DoubleCheck.
    this.provideTestDataSenderProvider =
        DoubleCheck.provider(
            RtModule_ProvideTestDataSenderFactory.create(
                builder.rtModule,
                provideSimplePlayerFragmentPresenterProvider,
                providedNetworkExecutorProvider,
                provideLaunchTrackerProvider,
                provideForegroundBackgroundTrackerProvider,
                provideFirebaseRemoteConfigProvider));

    // Takes the Renritec endpoint, not the Ruclub one. It also needs GreenDao at 395 and the auth
    // manager at 350.
    this.provideVideoProgressManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideVideoProgressManagerFactory.create(
                builder.rtModule,
                providedNetworkExecutorProvider,
                provideRenritecEndpointProvider,
                provideGreenDaoProvider,
                provideAuthorizationManagerProvider));

    // Needs only the executor and analytics. It must precede the sync manager, which takes it.
    this.providedPlaylistManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedPlaylistManagerFactory.create(
                builder.rtModule, providedNetworkExecutorProvider, provideAnalyticsManagerProvider));

    // Aggregates the executor, authorization, analytics, video progress, subscriptions and
    // playlist managers, which is why the last three are wired before it. Most auth and profile
    // presenters take this provider.
    this.providedSyncManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedSyncManagerFactory.create(
                builder.rtModule,
                providedNetworkExecutorProvider,
                provideAuthorizationManagerProvider,
                provideAnalyticsManagerProvider,
                provideVideoProgressManagerProvider,
                providedSubsciptionsManagerProvider,
                providedPlaylistManagerProvider));

    // Built from the executor alone.
    this.provideAppLocationInfoProvider =
        DoubleCheck.provider(
            RtModule_ProvideAppLocationInfoFactory.create(
                builder.rtModule, providedNetworkExecutorProvider));

    // Derived from the app location provider just above. The login, register, phone, profile,
    // popup and player injectors all take it.
    this.provideAuthOptionsProvider =
        DoubleCheck.provider(
            RtModule_ProvideAuthOptionsFactory.create(
                builder.rtModule, provideAppLocationInfoProvider));

    // Takes fifteen inputs, including the unscoped controller provider and the GPS manager. It
    // cannot be wired before sync, auth options and test data exist.
    this.rootPresenterMembersInjector =
        RootPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideRenritecEndpointProvider,
            provideAuthorizationManagerProvider,
            provideConfigProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSubsciptionsManagerProvider,
            provideLaunchTrackerProvider,
            provideRateManagerProvider,
            provideTestDataSenderProvider,
            provideSimplePlayerFragmentPresenterProvider,
            provideFirebaseRemoteConfigProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideGPSLocationManagerProvider);

    // Only subscriptions, authorization and Context are injected here.
    this.feedPresenterMembersInjector =
        FeedPresenter_MembersInjector.create(
            providedSubsciptionsManagerProvider,
            provideAuthorizationManagerProvider,
            providedAppContextProvider);

    // App resources need only the Context. They are placed before the main presenter and the phone
    // and profile presenters that take them.
    this.provideAppResourcesProvider =
        DoubleCheck.provider(
            RtModule_ProvideAppResourcesFactory.create(builder.rtModule, providedAppContextProvider));

    // Takes the executor, Context, config, remote config and app resources, so it follows the app
    // resources provider.
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            providedNetworkExecutorProvider,
            providedAppContextProvider,
            provideConfigProvider,
            provideFirebaseRemoteConfigProvider,
            provideAppResourcesProvider);

    // Takes the Renritec endpoint, executor, subscriptions, authorization, analytics and Context.
    this.tabsFragmentPresenterMembersInjector =
        TabsFragmentPresenter_MembersInjector.create(
            provideRenritecEndpointProvider,
            providedNetworkExecutorProvider,
            providedSubsciptionsManagerProvider,
            provideAuthorizationManagerProvider,
            provideAnalyticsManagerProvider,
            providedAppContextProvider);

    // Needs the executor and analytics. The description and video resource injectors take it.
    this.providedViewManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvidedViewManagerFactory.create(
                builder.rtModule, providedNetworkExecutorProvider, provideAnalyticsManagerProvider));

    // Built from Prefs only. It precedes the description, comments and player injectors.
    this.provideNextVideoManagerProvider =
        DoubleCheck.provider(
            RtModule_ProvideNextVideoManagerFactory.create(builder.rtModule, providePrefsProvider));

    // Takes twelve providers. The view manager and next-video manager just above must be written
    // first.
    this.videoDescriptionPresenterMembersInjector =
        VideoDescriptionPresenter_MembersInjector.create(
            provideRenritecEndpointProvider,
            providedAppContextProvider,
            providedNetworkExecutorProvider,
            provideAuthorizationManagerProvider,
            providedSubsciptionsManagerProvider,
            providedViewManagerProvider,
            providedPlaylistManagerProvider,
            provideAnalyticsManagerProvider,
            provideNextVideoManagerProvider,
            provideRateManagerProvider,
            provideFirebaseRemoteConfigProvider,
            provideVideoProgressManagerProvider);

    // Takes authorization, the executor, analytics and the next-video manager.
    this.commentsPresenterMembersInjector =
        CommentsPresenter_MembersInjector.create(
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            provideNextVideoManagerProvider);

    // Built from config like the Renritec endpoint, but through a separate factory and its own
    // DoubleCheck. It is wired here, right before the one injector that takes it.
    this.provideRuclubEndpointProvider =
        DoubleCheck.provider(
            RtModule_ProvideRuclubEndpointFactory.create(builder.rtModule, provideConfigProvider));

    // Receives both Endpoint providers: Renritec in the second position, Ruclub in the third.
    // Keeping them in that order is not enforced by the types.
    this.playerAppPresenterMembersInjector =
        PlayerAppPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideRenritecEndpointProvider,
            provideRuclubEndpointProvider,
            provideAnalyticsManagerProvider,
            provideConfigProvider,
            provideIsAdultManagerProvider,
            provideVideoProgressManagerProvider,
            provideNextVideoManagerProvider,
            provideVideoJoyCounterProvider,
            providedNetworkExecutorProvider,
            provideAuthorizationManagerProvider,
            provideAuthOptionsProvider,
            providePrefsProvider,
            provideGPSLocationManagerProvider);

    // Login takes Context, authorization, executor, analytics, sync and auth options.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider);

    // Same inputs as login except auth options.
    this.recoveryPresenterMembersInjector =
        RecoveryPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider);

    // Needs only authorization and sync.
    this.recoveryEmailSecondStepPresenterMembersInjector =
        RecoveryEmailSecondStepPresenter_MembersInjector.create(
            provideAuthorizationManagerProvider, providedSyncManagerProvider);

    // Same five inputs as the recovery presenter.
    this.changePasswordPresenterMembersInjector =
        ChangePasswordPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider);

    // Same five inputs as the recovery presenter.
    this.emailPresenterMembersInjector =
        EmailPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider);

    // Same six inputs as the login presenter, including auth options.
    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider);

    // Takes Context, authorization, executor and analytics, without sync.
    this.browserFragmentPresenterMembersInjector =
        BrowserFragmentPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider);

    // Takes nine inputs, among them the DAO session, Prefs, launch tracker and adult filter
    // manager. All of these are scoped, so settings works on the same objects the rest of the app
    // uses.
    this.settingsFragmentPresenterMembersInjector =
        SettingsFragmentPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideGreenDaoProvider,
            providePrefsProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            provideLaunchTrackerProvider,
            provideIsAdultManagerProvider,
            providedSyncManagerProvider);

    // Gets the same two inputs as the card film presenter.
    this.cardPresenterMembersInjector =
        CardPresenter_MembersInjector.create(
            providedSubsciptionsManagerProvider, provideAuthorizationManagerProvider);

    // Gets the same two inputs as the card presenter.
    this.cardFilmPresenterMembersInjector =
        CardFilmPresenter_MembersInjector.create(
            providedSubsciptionsManagerProvider, provideAuthorizationManagerProvider);

    // Shares its three inputs with the subscriptions cell injector.
    this.profileCellPresenterMembersInjector =
        ProfileCellPresenter_MembersInjector.create(
            provideAuthorizationManagerProvider,
            provideAuthOptionsProvider,
            provideAnalyticsManagerProvider);

    // Shares its three inputs with the profile cell injector.
    this.subscriptionsCellPresenterMembersInjector =
        SubscriptionsCellPresenter_MembersInjector.create(
            provideAuthorizationManagerProvider,
            provideAuthOptionsProvider,
            provideAnalyticsManagerProvider);

    // Search gets the Renritec endpoint, executor, DAO session and analytics.
    this.searchPresenterMembersInjector =
        SearchPresenter_MembersInjector.create(
            provideRenritecEndpointProvider,
            providedNetworkExecutorProvider,
            provideGreenDaoProvider,
            provideAnalyticsManagerProvider);

    // Takes authorization, auth options and the playlist manager.
    this.playlistPopupMembersInjector =
        PlaylistPopup_MembersInjector.create(
            provideAuthorizationManagerProvider, provideAuthOptionsProvider, providedPlaylistManagerProvider);

    // Takes playlist, analytics, adult filter, video progress and view managers.
    this.videoResourcePresenterMembersInjector =
        VideoResourcePresenter_MembersInjector.create(
            providedPlaylistManagerProvider,
            provideAnalyticsManagerProvider,
            provideIsAdultManagerProvider,
            provideVideoProgressManagerProvider,
            providedViewManagerProvider);

    // Only authorization and auth options are injected.
    this.authPopupMembersInjector =
        AuthPopup_MembersInjector.create(provideAuthorizationManagerProvider, provideAuthOptionsProvider);

    // Only the push manager is injected. Because that provider is scoped, every handler gets the
    // one push manager.
    this.oneSignalPushHandlerMembersInjector =
        OneSignalPushHandler_MembersInjector.create(providePushManagerProvider);

    // Same five inputs as the recovery presenter.
    this.syncFragmentPresenterMembersInjector =
        SyncFragmentPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider);

    // Takes the executor, Renritec endpoint, config, authorization and Prefs.
    this.videoLoadingPresenterMembersInjector =
        VideoLoadingPresenter_MembersInjector.create(
            providedNetworkExecutorProvider,
            provideRenritecEndpointProvider,
            provideConfigProvider,
            provideAuthorizationManagerProvider,
            providePrefsProvider);

    // Only the analytics manager is injected.
    this.adCellPresenterMembersInjector =
        AdCellPresenter_MembersInjector.create(provideAnalyticsManagerProvider);

    // Same inputs as the recovery presenter, with the executor listed second.
    this.passMediaWebViewPresenterMembersInjector =
        PassMediaWebViewPresenter_MembersInjector.create(
            providedAppContextProvider,
            providedNetworkExecutorProvider,
            provideAuthorizationManagerProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider);

    // Takes the executor, Context and analytics, without authorization.
    this.passMediaRestorePasswordPresenterMembersInjector =
        PassMediaRestorePasswordPresenter_MembersInjector.create(
            providedNetworkExecutorProvider,
            providedAppContextProvider,
            provideAnalyticsManagerProvider);

    // Needs only the executor and authorization.
    this.socialConnectPresenterMembersInjector =
        SocialConnectPresenter_MembersInjector.create(
            providedNetworkExecutorProvider, provideAuthorizationManagerProvider);

    // The executor is the sole input.
    this.poolPresenterMembersInjector =
        PoolPresenter_MembersInjector.create(providedNetworkExecutorProvider);

    // Takes authorization and the executor.
    this.registrationCompletionPresenterMembersInjector =
        RegistrationCompletionPresenter_MembersInjector.create(
            provideAuthorizationManagerProvider, providedNetworkExecutorProvider);

    // Takes seven inputs, ending with app resources.
    this.phoneMainPresenterMembersInjector =
        PhoneMainPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider);

    // Same seven inputs as the phone main presenter.
    this.phoneLoginPresenterMembersInjector =
        PhoneLoginPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider);

    // The phone main set plus AppConfig, for eight inputs.
    this.phoneRegisterPresenterMembersInjector =
        PhoneRegisterPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider,
            provideConfigProvider);

    // Takes Context, auth options, app resources, executor and analytics, without authorization or
    // sync.
    this.phoneRemindPresenterMembersInjector =
        PhoneRemindPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider);

    // Takes the executor and Context.
    this.poolVideoPresenterMembersInjector =
        PoolVideoPresenter_MembersInjector.create(
            providedNetworkExecutorProvider, providedAppContextProvider);

    // Same seven inputs as the phone main presenter.
    this.profileSettingsPresenterMembersInjector =
        ProfileSettingsPresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider);

    // Same seven inputs as the phone main presenter.
    this.passChangePresenterMembersInjector =
        PassChangePresenter_MembersInjector.create(
            providedAppContextProvider,
            provideAuthorizationManagerProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            providedSyncManagerProvider,
            provideAuthOptionsProvider,
            provideAppResourcesProvider);

    // Last entry. It takes Context, executor, analytics, authorization and config, all assigned
    // earlier.
    this.uploadVideoPresenterMembersInjector =
        UploadVideoPresenter_MembersInjector.create(
            providedAppContextProvider,
            providedNetworkExecutorProvider,
            provideAnalyticsManagerProvider,
            provideAuthorizationManagerProvider,
            provideConfigProvider);
  }

  /**
   * Returns the scoped instance. The first call builds it through DoubleCheck, and later calls
   * return that same object.
   */
  @Override
  public AnalyticsManager getAnalyticsManager() {
    return provideAnalyticsManagerProvider.get();
  }

  /**
   * Returns the single AppConfig held by its DoubleCheck.
   */
  @Override
  public AppConfig getAppConfig() {
    return provideConfigProvider.get();
  }

  /**
   * The first call may also build the authorization manager, executor, Prefs and other inputs it
   * needs that are not yet built.
   */
  @Override
  public AdvertisingManager getAdvertisingManager() {
    return provideAdvertisingManagerProvider.get();
  }

  /**
   * Returns the shared tracker that the GPS manager, loggers and test data sender also receive.
   */
  @Override
  public ForegroundBackgroundTracker getForegroundTracker() {
    return provideForegroundBackgroundTrackerProvider.get();
  }

  /**
   * Returns the same push manager that is injected into OneSignalPushHandler.
   */
  @Override
  public PushManager getPushManager() {
    return providePushManagerProvider.get();
  }

  /**
   * Each inject overload passes the target to its prebuilt injector, which sets the target's
   * fields from the providers. Call it before the target reads those fields.
   */
  @Override
  public void inject(OneSignalInitService target) {
    oneSignalInitServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LocationUpdatesService target) {
    locationUpdatesServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LocationUploaderIntentService target) {
    locationUploaderIntentServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BeaconMessageReceiver target) {
    beaconMessageReceiverMembersInjector.injectMembers(target);
  }

  /**
   * Each call pulls a controller from the unscoped provider, so two RootPresenters injected from
   * one component do not share a controller.
   */
  @Override
  public void inject(RootPresenter target) {
    rootPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedPresenter target) {
    feedPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainPresenter target) {
    mainPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TabsFragmentPresenter target) {
    tabsFragmentPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(VideoDescriptionPresenter target) {
    videoDescriptionPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommentsPresenter target) {
    commentsPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PlayerAppPresenter target) {
    // Fills both Endpoint fields in the order set in initialize.
    playerAppPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginPresenter target) {
    loginPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RecoveryPresenter target) {
    recoveryPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RecoveryEmailSecondStepPresenter target) {
    recoveryEmailSecondStepPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ChangePasswordPresenter target) {
    changePasswordPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(EmailPresenter target) {
    emailPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RegisterPresenter target) {
    registerPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BrowserFragmentPresenter target) {
    browserFragmentPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingsFragmentPresenter target) {
    settingsFragmentPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CardPresenter target) {
    cardPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CardFilmPresenter target) {
    cardFilmPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileCellPresenter target) {
    profileCellPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SubscriptionsCellPresenter target) {
    subscriptionsCellPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SearchPresenter target) {
    searchPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PlaylistPopup target) {
    playlistPopupMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(VideoResourcePresenter target) {
    videoResourcePresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthPopup target) {
    authPopupMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(OneSignalPushHandler target) {
    oneSignalPushHandlerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SyncFragmentPresenter target) {
    syncFragmentPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Uses a no-op injector, so the target is left as it was. SyncManager objects come from the
   * module through the sync manager provider instead.
   */
  @Override
  public void inject(SyncManager target) {
    MembersInjectors.<SyncManager>noOp().injectMembers(target);
  }

  @Override
  public void inject(VideoLoadingPresenter target) {
    videoLoadingPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AdCellPresenter target) {
    adCellPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PassMediaWebViewPresenter target) {
    passMediaWebViewPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PassMediaRestorePasswordPresenter target) {
    passMediaRestorePasswordPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SocialConnectPresenter target) {
    socialConnectPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PoolPresenter target) {
    poolPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RegistrationCompletionPresenter target) {
    registrationCompletionPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneMainPresenter target) {
    phoneMainPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneLoginPresenter target) {
    phoneLoginPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneRegisterPresenter target) {
    phoneRegisterPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneRemindPresenter target) {
    phoneRemindPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PoolVideoPresenter target) {
    poolVideoPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileSettingsPresenter target) {
    profileSettingsPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PassChangePresenter target) {
    passChangePresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UploadVideoPresenter target) {
    uploadVideoPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Each build creates a new component with new DoubleCheck wrappers, so scoped objects are single
   * per component, not per process. Components built from one Builder share only the module
   * object.
   */
  public static final class Builder {
    /**
     * Stays null until rtModule is called. Build refuses to proceed while it is null.
     */
    private RtModule rtModule;

    /**
     * Private, so a Builder can only come from DaggerRtComponent.builder().
     */
    private Builder() {}

    /**
     * Can be called more than once. Each call wires a separate graph around the same module.
     */
    public RtComponent build() {
      // Reached only when the setter was never called, because the setter itself rejects null.
      if (rtModule == null) {
        throw new IllegalStateException(RtModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRtComponent(this);
    }

    /**
     * Rejects null at once with checkNotNull. A later call replaces the module set by an earlier
     * one, and the setter returns this so calls can be chained.
     */
    public Builder rtModule(RtModule rtModule) {
      this.rtModule = Preconditions.checkNotNull(rtModule);
      return this;
    }
  }
}
