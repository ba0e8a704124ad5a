/*
 * Builds the application's object graph by hand: each provide method constructs one collaborator
 * either from the application instance or from collaborators passed in as arguments. Callers must
 * therefore create dependencies first: config, then endpoint, cookie jar and network executor,
 * then the managers built on them. Several methods also wire objects together after construction.
 * The authorization manager becomes the executor's auth delegate, the log and sync managers
 * subscribe to authorization changes, and the built player controller is handed back to the
 * analytics logger and stats manager. The module keeps no state besides the application it was
 * created with.
 */
package ru.renritec.app.application

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import okhttp3.CookieJar

import ru.renritec.app.BuildConfig
import ru.renritec.app.R
import ru.renritec.app.config.AppConfig
import ru.renritec.app.config.DebugAppConfig
import ru.renritec.app.config.ReleaseAppConfig
import ru.renritec.app.manager.advertising.AdvertisingManager
import ru.renritec.app.manager.analytics.AdCreativeInfoLogger
import ru.renritec.app.manager.analytics.AnalyticsLogger
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.feed.IsAdultManager
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.app.manager.lauch.LaunchEventHandler
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.manager.location.AppLocationManager
import ru.renritec.app.manager.location.custom.GPSLocationManager
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.push.PushManager
import ru.renritec.app.manager.rate.RateManager
import ru.renritec.app.manager.rate.VideoJoyCounter
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.manager.testdata.TestDataSender
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.manager.views.ViewManager
import ru.renritec.app.model.db.DaoMaster
import ru.renritec.app.model.db.DaoSession
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.log.manager.RtLogManager
import ru.renritec.rutubeapi.network.utils.Source
import ru.renritec.rutubeplayer.player.controller.ControllerConfig
import ru.renritec.rutubeplayer.player.controller.RtPlayerConfigProvider
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerControllerBuilder
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher
import ru.renritec.rutubeplayer.player.stats.RtStatsManager

/**
 * Holds only the application; every other object is created on demand by a provide method, and
 * each call returns a new instance, so callers that need a single shared instance must keep and
 * reuse it.
 */
class RtModule(private val appContext: RtApp) {

    /**
     * The config depends only on BuildConfig.BUILD_TYPE: the value "release" yields
     * ReleaseAppConfig, and any other build type throws RuntimeException on first use.
     */
    fun provideConfig(): AppConfig {
        return when (BuildConfig.BUILD_TYPE) {
            "release" -> ReleaseAppConfig()
            else -> throw RuntimeException("Unknown build type")
        }
    }

    /**
     * The main API endpoint uses appConfig.host with the "api/" path prefix; the scheme is https
     * when useHttpSecure() returns true and http otherwise.
     */
    fun provideRenritecEndpoint(appConfig: AppConfig): Endpoint {
        return RenritecEndpoint(appConfig.host,
                "api/",
                if (appConfig.useHttpSecure()) SCHEME.https else SCHEME.http)
    }

    /**
     * Uses the two-argument Endpoint constructor with ruClubHost and the same "api/" prefix, so no
     * scheme is chosen here.
     */
    fun provideRuclubEndpoint(appConfig: AppConfig): Endpoint {
        return Endpoint(appConfig.ruClubHost,
                "api/")
    }

    fun providedApplication(): Application {
        return appContext
    }

    /**
     * Returns the Application itself as the Context, so every Context-taking object below holds
     * the application context rather than an activity.
     */
    fun providedAppContext(application: Application): Context {
        return application
    }

    fun providePrefs(context: Context): Prefs {
        return Prefs(context)
    }

    /**
     * Defaults are set before the fetch is started, so reads return the bundled XML defaults until
     * fetched values are activated.
     */
    fun provideFirebaseRemoteConfig(appConfig: AppConfig): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        if (appConfig is DebugAppConfig) {
            remoteConfig.setDefaults(R.xml.remote_config_defaults_debug)
        } else {
            remoteConfig.setDefaults(R.xml.remote_config_defaults)
        }
        // The fetch accepts cached values up to 3600 seconds old and runs asynchronously, so this
        // method returns before any fetched values exist; fetched values are activated only when
        // the fetch succeeds, otherwise the current values stay in effect.
        remoteConfig.fetch(3600)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    remoteConfig.activateFetched()
                }
            }

        return remoteConfig
    }

    /**
     * The executor must already exist; it then gets the new manager as its auth delegate, so the
     * executor and the manager each hold a reference to the other.
     */
    fun provideAuthorizationManager(prefs: Prefs,
                                    networkExecutor: RtNetworkExecutor,
                                    appConfig: AppConfig
    ): AuthorizationManager {
        val authorizationManager = AuthorizationManager(prefs, appConfig, networkExecutor)
        networkExecutor.setAuthDelegate(authorizationManager)
        return authorizationManager
    }

    fun provideAdvertisingManager(application: Application,
                                  networkExecutor: RtNetworkExecutor,
                                  authorizationManager: AuthorizationManager,
                                  appConfig: AppConfig
    ): AdvertisingManager {
        // The analytics-enabled flag is read once from the config at construction time.
        return AdvertisingManager(application, authorizationManager, networkExecutor, appConfig.analyticsEnabled())
    }

    /**
     * Cookies are cached in memory by SetCookieCache and persisted through SharedPreferences, so
     * they survive process restarts.
     */
    fun provideCookieJar(context: Context): CookieJar {
        return PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
    }

    fun providedNetworkExecutor(context: Context,
                                endpoint: Endpoint,
                                cookieJar: CookieJar
    ): RtNetworkExecutor {
        // This is the shared executor: it is the only one here given the injected endpoint and the
        // persistent cookie jar.
        return RtNetworkExecutor(context, endpoint, false, null, cookieJar = cookieJar)
    }

    fun providedStatsManager(context: Context): RtStatsManager {
        // The stats manager gets its own executor built on Endpoint(""), without the cookie jar,
        // separate from the shared one.
        return RtStatsManager(RtNetworkExecutor(context, Endpoint(""), false, null))
    }

    /**
     * Builds a dedicated executor whose host is appConfig.host prefixed with "log." and whose path
     * is "dbg/player_stat"; for host "x.ru" requests go to "log.x.ru". Install and session ids are
     * read from the launch tracker once.
     */
    fun providedLogManager(context: Context, appConfig: AppConfig, launchTracker: LaunchTracker, authorizationManager: AuthorizationManager): RtLogManager {
        val manager = RtLogManager(
            RtNetworkExecutor(context, Endpoint("log.${appConfig.host}", "dbg/player_stat"), false, null),
            launchTracker.installUuid,
            launchTracker.sessionUuid,
            authorizationManager.authorizedUser?.userId
        )

        authorizationManager.addListener(object : AuthorizationChangeListener {
            override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
                // Reads the current user from the manager instead of using newUser, so the id set
                // is whatever the manager holds when the callback runs.
                val authorizedUser = authorizationManager.authorizedUser
                manager.setUserId(authorizedUser?.userId)
            }
        })

        return manager
    }

    fun provideLogToAnalytics(context: Context, analyticsManager: AnalyticsManager, launchTracker: LaunchTracker, backgroundTracker: ForegroundBackgroundTracker): AnalyticsLogger {
        return AnalyticsLogger(context, analyticsManager, launchTracker, backgroundTracker)
    }

    fun provideAdCreativeInfoLogger(analyticsManager: AnalyticsManager): AdCreativeInfoLogger {
        return AdCreativeInfoLogger(analyticsManager)
    }

    /**
     * Passes the log manager together with a fixed version string, the device's Android release
     * name, and isTablet always false.
     */
    fun provideLogEventDispatcher(logmanager: RtLogManager): LogEventDispatcher {
        val androidVersionString = Build.VERSION.RELEASE
        val isTablet = false
        return LogEventDispatcher(
            logmanager,
            "5.2.11",
            androidVersionString,
            isTablet)
    }

    /**
     * Builds the player playlist controller; the sources and config provider below are queried on
     * each get, so changes to adult confirmation, remote config or seek preferences take effect
     * without rebuilding the controller.
     */
    fun provideSimplePlayerFragmentPresenter(context: Context,
                                             prefs: Prefs,
                                             networkExecutor: RtNetworkExecutor,
                                             isAdultManager: IsAdultManager,
                                             logEventDispatcher: LogEventDispatcher,
                                             analyticsLogger: AnalyticsLogger,
                                             adCreativeInfoLogger: AdCreativeInfoLogger,
                                             statsManager: RtStatsManager,
                                             launchTracker: LaunchTracker,
                                             videoJoyCounter: VideoJoyCounter,
                                             appConfig: AppConfig,
                                             firebaseRemoteConfig: FirebaseRemoteConfig
    ): RenritecPlayerPlaylistController {
        val isAdultConfirmedSource = object: Source<Boolean> {
            override fun get(): Boolean {
                return isAdultManager.isAdultConfirmed()
            }
        }
        // The audience is allowed only when the remote flag ANDROID_ALLOW_FB_AUDIENCE is true and
        // the device runs API 24 (N) or newer; before a fetch is activated the flag comes from the
        // defaults XML.
        val isAllowedFBAudienceSource = object: Source<Boolean> {
            override fun get(): Boolean {
                return (firebaseRemoteConfig.getBoolean("ANDROID_ALLOW_FB_AUDIENCE") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            }
        }
        val configProvider = object : RtPlayerConfigProvider {
            override fun provideControllerConfig(): ControllerConfig {
                // Forward and backward seek seconds are reloaded from prefs every time the
                // controller asks for its config.
                return ControllerConfig(prefs.loadForwardSeconds(), prefs.loadBackwardSeconds(), false, null)
            }
        }
        val builder = RenritecPlayerControllerBuilder(context, launchTracker.installUuid, launchTracker.sessionUuid)
        builder.setNetworkExecutor(networkExecutor)
        builder.setIsAdultConfirmedSource(isAdultConfirmedSource)
        // Both the analytics logger and the joy counter receive player controller events, so the
        // VideoJoyCounter must be created before this method is called.
        builder.addPlayerControllerListener(analyticsLogger)
        builder.addPlayerControllerListener(videoJoyCounter)
        builder.setLogEventDispatcher(logEventDispatcher)
        builder.setStatsManager(statsManager)
        builder.setAdLifecycleListener(adCreativeInfoLogger)
        builder.setPlayerConfigProvider(configProvider)
        builder.setAdsEnabled(appConfig.playerAdsEnabled())
        builder.setIsAllowedFBAudienceSource(isAllowedFBAudienceSource)


        val controller = builder.build()

        // These back-references can only be set after build(), because the controller does not
        // exist earlier; together with the listener registration above they make the logger and
        // controller reference each other.
        analyticsLogger.setPlayerController(controller)
        statsManager.setUrlTemplateHandler(controller)

        return controller
    }

    fun providedSubsciptionsManager(networkExecutor: RtNetworkExecutor,
                                    analyticsManager: AnalyticsManager
    ): SubscriptionsManager {
        return SubscriptionsManager(networkExecutor, analyticsManager)
    }

    fun providedSyncManager(networkExecutor: RtNetworkExecutor,
                            authorizationManager: AuthorizationManager,
                            analyticsManager: AnalyticsManager,
                            videoProgressManager: VideoProgressManager,
                            subscriptionsManager: SubscriptionsManager,
                            playlistManager: PlaylistManager
    ): SyncManager {
        // The sync manager depends on the video progress, subscriptions and playlist managers, so
        // those must be provided first.
        return SyncManager(networkExecutor,
                analyticsManager,
                videoProgressManager,
                subscriptionsManager,
                playlistManager,
                authorizationManager).apply {
            // Each call registers the new instance as an authorization listener; calling this
            // twice leaves two registered managers.
            authorizationManager.addListener(this)
        }
    }

    fun providedViewManager(networkExecutor: RtNetworkExecutor,
                             analyticsManager: AnalyticsManager
    ): ViewManager {
        return ViewManager(networkExecutor, analyticsManager)
    }

    fun providedPlaylistManager(networkExecutor: RtNetworkExecutor,
                                analyticsManager: AnalyticsManager
    ): PlaylistManager {
        return PlaylistManager(networkExecutor,
                               analyticsManager)
    }

    /**
     * Opens or creates the "renritec.db" database synchronously on the calling thread via
     * writableDatabase. With greenDAO's DevOpenHelper, a schema version change drops and recreates
     * the tables instead of migrating the data.
     */
    fun provideGreenDao(context: Context): DaoSession {
        val helper: SQLiteOpenHelper = DaoMaster.DevOpenHelper(context, "renritec.db", null)
        val db = helper.writableDatabase
        val master = DaoMaster(db)
        // Every call creates a new helper, database handle and session, so callers should share
        // one DaoSession.
        return master.newSession()
    }

    fun provideLaunchTracker(context: Context, prefs: Prefs): LaunchTracker {
        // The launch tracker supplies the install and session ids used by the log manager, the
        // player controller and the push manager.
        return LaunchTracker(prefs, LaunchEventHandler(context))
    }

    fun provideAnalyticsManager(application: Application, appConfig: AppConfig): AnalyticsManager {
        return AnalyticsManager(application, appConfig.analyticsEnabled())
    }

    fun provideIsAdultManager(prefs: Prefs): IsAdultManager {
        return IsAdultManager(prefs)
    }

    fun provideForegroundBackgroundTracker(context: Context): ForegroundBackgroundTracker {
        return ForegroundBackgroundTracker(context)
    }

    fun provideRateManager(prefs: Prefs, analyticsManager: AnalyticsManager, firebaseRemoteConfig: FirebaseRemoteConfig): RateManager {
        return RateManager(prefs, analyticsManager, firebaseRemoteConfig)
    }

    /**
     * Takes both the shared executor and the endpoint directly, along with the DAO session for
     * local storage of progress.
     */
    fun provideVideoProgressManager(networkExecutor: RtNetworkExecutor, endpoint: Endpoint, daoSession: DaoSession, authorizationManager: AuthorizationManager) : VideoProgressManager {
        return VideoProgressManager(networkExecutor, endpoint, daoSession, authorizationManager)
    }

    /**
     * Needs the built player controller, so the controller must be provided before this sender.
     */
    fun provideTestDataSender(controller: RenritecPlayerPlaylistController, networkExecutor: RtNetworkExecutor, launchTracker: LaunchTracker, backgroundTracker: ForegroundBackgroundTracker, firebaseRemoteConfig: FirebaseRemoteConfig): TestDataSender {
        return TestDataSender(networkExecutor, controller, launchTracker, backgroundTracker, firebaseRemoteConfig)
    }

    fun providePushManager(context: Context, networkExecutor: RtNetworkExecutor, launchTracker: LaunchTracker, authorizationManager: AuthorizationManager): PushManager {
        return PushManager(context, networkExecutor, launchTracker, authorizationManager)
    }

    fun provideNextVideoManager(prefs: Prefs): NextVideoManager {
        return NextVideoManager(prefs)
    }

    /**
     * The counter reports to the rate manager and is also registered as a player controller
     * listener.
     */
    fun provideVideoJoyCounter(rateManager: RateManager, foregroundBackgroundTracker: ForegroundBackgroundTracker): VideoJoyCounter {
        return VideoJoyCounter(rateManager, foregroundBackgroundTracker)
    }

    fun provideAppResources(appContext: Context): AppResourceManager {
        return AppResourceManager(appContext)
    }

    fun provideAppLocationInfo(networkExecutor: RtNetworkExecutor): AppLocationManager {
        return AppLocationManager(networkExecutor)
    }

    fun provideAuthOptions(appLocationManager: AppLocationManager): AuthOptionsManager {
        return AuthOptionsManager(appLocationManager)
    }

    /**
     * Combines remote config, the shared executor, foreground/background tracking, the DAO
     * session, config and prefs; all must be provided first.
     */
    fun provideGPSLocationManager(context: Context, firebaseRemoteConfig: FirebaseRemoteConfig, networkExecutor: RtNetworkExecutor, startStopTracker: ForegroundBackgroundTracker, session: DaoSession, appConfig: AppConfig, prefs: Prefs): GPSLocationManager {
        return GPSLocationManager(context, firebaseRemoteConfig,  networkExecutor, startStopTracker, session, appConfig, prefs)
    }

    companion object
}
