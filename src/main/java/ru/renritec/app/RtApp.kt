/*
 * The Android TV application object starts the app's services when the process starts and supplies
 * the app-wide image loader. onCreate builds and injects the Dagger component, then consults a
 * cached start check. If that check passes, it starts analytics and restarts the recommendations
 * refresh job. It then collects remote config updates and, when permission allows, starts the
 * background services. On the main thread it also creates the ad SDK once, launches two startup
 * tasks and schedules a daily recommendations worker. Dependencies are synchronized lazy values
 * built by AppDependency and resolved on the first read of value.
 */
package ru.renritec.app

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.tv.feature.recommendations.RecomsUpdateWorker
import unnamed.AdSdk
import unnamed.AdSdkCallback
import unnamed.AdSdkConfig
import unnamed.AdSdkHolder
import unnamed.AdsProvider
import unnamed.AnalyticsReporter
import unnamed.AppDependency
import unnamed.AppDispatchers
import unnamed.AppEventBus
import unnamed.AppImageLoader
import unnamed.AppLog
import unnamed.AppScope
import unnamed.BackgroundDispatcher
import unnamed.BackgroundServices
import unnamed.BackgroundStartupTask
import unnamed.CacheFactory
import unnamed.ChainHandler
import unnamed.ClientFetcherFactory
import unnamed.ClientSupplier
import unnamed.CollectionsExt
import unnamed.AppStartChecks as CommonUtils
import unnamed.ComponentEntry
import unnamed.CrashReporter
import unnamed.DefaultChainHandler
import unnamed.DefaultStartupTask
import unnamed.DeviceDescriptors
import unnamed.DeviceSpecs
import unnamed.DownloadController
import unnamed.ExtrasBuilder
import unnamed.FeatureFlag
import unnamed.FeatureToggles
import unnamed.FlowUtils
import unnamed.HandlerChain
import unnamed.HandlerChainFactory
import unnamed.ImageComponents
import unnamed.ImageLoaderBuilder
import unnamed.ImageLoaderProvider
import unnamed.ImageOptionKeys
import unnamed.ImageUrlMapper
import unnamed.InjectedChainHandler
import kotlin.lazy
import kotlin.lazy as LazyHolder
import unnamed.ListUtils
import unnamed.ListenerRegistry
import unnamed.MapperEntry
import unnamed.NetworkMonitor
import unnamed.NetworkRequirement
import unnamed.PerformanceTraces
import unnamed.PeriodicWork
import unnamed.PeriodicWorkBuilder
import unnamed.PermissionChecker
import unnamed.PlatformSpecs
import unnamed.AppPlayerController as PlayerController
import unnamed.RecommendationsRefreshTask
import unnamed.RecommendationsUpdater
import unnamed.RemoteConfigUpdates as RemoteConfigSource
import unnamed.RemoteConfigUpdateHandler
import unnamed.RemoteImage
import unnamed.RequestDefaults
import unnamed.RtAppListener
import unnamed.SessionTracker
import unnamed.SharedClientProvider
import unnamed.SoftwareBitmapFallback
import unnamed.TraceMetric
import unnamed.Coroutines
import unnamed.WorkBuilder
import unnamed.WorkConfig
import unnamed.WorkConfigInitializer
import unnamed.WorkConstraints
import unnamed.WorkScheduler
import unnamed.WorkSpecification

/**
 * Main Application class for RenriTec app on Android TV
 */
class RtApp : ru.renritec.rutubecore.application.RtApp(), ImageLoaderProvider {

    companion object {
        const val INITIAL_STATE = 0

        /** The app's Dagger component, built in onCreate once the container has started. */
        lateinit var component: ru.renritec.app.di.AppComponent
            /**
             * Only this class can assign the component; because the property is lateinit, reading
             * RtApp.component before onCreate assigns it throws
             * UninitializedPropertyAccessException.
             */
            private set
    }

    /** The flavour's constants, as the Koin module's "PLATFORM" definition reads them (DaggersDependencyModuleProvider). */
    val flavourConfig: ru.renritec.rutubecore.flavour.FlavourConfig
        get() = ru.renritec.app.config.FlavourConfigImpl

    /**
     * With SYNCHRONIZED mode, threads that race on the first read of value block on one lock, so
     * AppDependency produces the value only once and every reader gets it; newImageLoader reads
     * this registry.
     */
    @JvmField
    val appListeners: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 10))

    /**
     * This scope is shared by the remote config collection, the background services and both
     * startup tasks launched in onCreate.
     */
    @JvmField
    val appScope: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 13))

    @JvmField
    val analyticsManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 14))

    @JvmField
    val remoteConfig: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 15))

    /**
     * The toggles are read in onCreate for BackgroundServices and twice in newImageLoader; there
     * each flagValue result is cast to Boolean, so a flag that yields a non-Boolean throws
     * ClassCastException.
     */
    @JvmField
    val featureFlags: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 16))

    @JvmField
    val sharedStorage: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 17))

    @JvmField
    val sessionTracker: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 18))

    @JvmField
    val networkMonitor: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 19))

    @JvmField
    val crashReporter: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 20))

    @JvmField
    val adsProvider: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 0))

    @JvmField
    val analyticsReporter: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 1))

    @JvmField
    val cacheStore: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 2))

    @JvmField
    val playerController: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 3))

    @JvmField
    val downloadManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 4))

    @JvmField
    val eventBus: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 5))

    /**
     * onCreate casts this to RecommendationsUpdater and uses its refreshJob and scope.
     */
    @JvmField
    val recommendationsRepository: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 6))

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 7))
    }

    /**
     * newImageLoader casts this to InjectedChainHandler and places it second in the image handler
     * chain.
     */
    @JvmField
    val imageLoaderFactory: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 8))

    @JvmField
    val deviceInfo2: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 9))

    @JvmField
    val userSession: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 11))

    /**
     * hasPermission on this checker decides whether onCreate starts BackgroundServices.
     */
    @JvmField
    val permissionChecker: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppDependency(this, 12))

    /**
     * Initializes analytics, the ad SDK and the recommendations worker when the
     * process is allowed to initialize.
     */
    override fun onCreate() {
        super.onCreate()
        // super.onCreate runs first so the base application is set up before the component is
        // built with a fresh AppModule, published through RtApp.component and injected into this
        // instance.
        component = ru.renritec.app.di.DaggerAppComponent.builder().appModule(ru.renritec.app.di.AppModule()).build()
        component.inject(this)

        val brand = Build.BRAND
        val device = Build.DEVICE
        val deviceLevel = DeviceSpecs.level
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val deviceDescriptor = DeviceDescriptors.current
        val platformLevel = PlatformSpecs.level

        /** The check result is cached; it is computed under a lock only once */
        val cached = CommonUtils.cachedShouldInitialize
        val shouldInitialize: Boolean
        // Worked race: two threads both read null here; the first to take the lock computes true
        // and stores it, and the second then finds true inside the lock and returns it without
        // calling shouldInitialize again.
        if (cached != null) {
            shouldInitialize = cached
        } else {
            shouldInitialize = synchronized(CommonUtils.shouldInitializeLock) {
                val cachedInLock = CommonUtils.cachedShouldInitialize
                if (cachedInLock != null) {
                    cachedInLock
                } else {
                    val computed = CommonUtils.shouldInitialize(applicationContext)
                    CommonUtils.cachedShouldInitialize = computed
                    computed
                }
            }
        }
        // When the check yields false, onCreate stops after injection, so no analytics, ad SDK,
        // startup task or scheduled work is started in this process.
        if (shouldInitialize) {
            // The analytics manager starts its platforms: AppMetrica, sending events, with no key of its own.
            (analyticsManager.value as ru.renritec.analytics.old.core.manager.AnalyticsManagerImpl).init(
                listOf(
                    ru.renritec.analytics.old.core.model.AnalyticsPlatformParams(
                        ru.renritec.renritecAnalytics.model.AnalyticsPlatformType.YandexAppMetrica, null, true,
                    ),
                ),
                this,
            )

            /** Restart the recommendations refresh job */
            val recommendations = recommendationsRepository.value as RecommendationsUpdater
            val refreshJob = recommendations.refreshJob
            // Any earlier refresh job is cancelled before a new one is stored, so the updater
            // holds one job from this path and later code can cancel it through refreshJob.
            if (refreshJob != null) {
                refreshJob.cancel(null)
            }
            val recommendationsScope = recommendations.scope
            val defaultDispatcher = AppDispatchers.defaultDispatcher
            recommendations.refreshJob = Coroutines.startJob(
                recommendationsScope,
                BackgroundDispatcher.instance,
                RecommendationsRefreshTask(recommendations, null),
                2,
            )

            // The remote config updates flow is collected in the app scope and handed to a
            // RemoteConfigUpdateHandler bound to this application.
            FlowUtils.launchCollect(
                (remoteConfig.value as RemoteConfigSource).updates,
                appScope.value as AppScope,
                RemoteConfigUpdateHandler(this, null),
            )

            if ((permissionChecker.value as PermissionChecker).hasPermission()) {
                BackgroundServices.start(appScope.value as AppScope, featureFlags.value as FeatureToggles)
            }

            /** Start measuring the ad SDK init duration */
            PerformanceTraces.start(TraceMetric.ADSDK_INIT_DURATION.traceName())

            // Reading value here creates every ad dependency even when the thread check below
            // fails and the SDK is never built.
            val ads = adsProvider.value as AdsProvider
            val reporter = analyticsReporter.value as AnalyticsReporter
            val session = sessionTracker.value as SessionTracker
            val network = networkMonitor.value as NetworkMonitor
            val player = playerController.value as PlayerController
            val downloads = downloadManager.value as DownloadController
            val events = eventBus.value as AppEventBus
            val crashes = crashReporter.value as CrashReporter
            val sdkCallback = AdSdkCallback(this, 0)
            // The main thread is identified by comparing the current thread with the main Looper's
            // thread; on any other thread only the error below is logged, so the ad SDK, startup
            // tasks and daily work are all skipped.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                // A non-null holder means an SDK already exists, so a repeated call never builds a
                // second one.
                if (AdSdkHolder.instance == null) {
                    // The holder is set only after initialize and start both return; an Exception
                    // from the config, initialize or start is caught, leaves the holder null and
                    // lets onCreate continue.
                    try {
                        val sdkDispatcher = AppDispatchers.defaultDispatcher
                        val sdk = AdSdk(sdkDispatcher)
                        sdk.config = AdSdkConfig(
                            sdkCallback,
                            ads,
                            reporter,
                            session,
                            network,
                            player,
                            downloads,
                            events,
                            crashes,
                        )
                        sdk.initialize()
                        sdk.start()
                        AdSdkHolder.instance = sdk
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // The trace stops whether the SDK was just built, already existed or failed, so
                // the measured duration includes failed attempts.
                PerformanceTraces.stop(TraceMetric.ADSDK_INIT_DURATION.traceName())

                val scope = appScope.value as AppScope
                val launchDispatcher = AppDispatchers.defaultDispatcher
                // Both startup tasks run in the app scope and differ in dispatcher: this one uses
                // the background dispatcher, the next the default one.
                Coroutines.launch(
                    scope,
                    BackgroundDispatcher.instance,
                    null,
                    BackgroundStartupTask(this@RtApp, null),
                    2,
                )
                Coroutines.launch(
                    appScope.value as AppScope,
                    AppDispatchers.defaultDispatcher,
                    null,
                    DefaultStartupTask(this@RtApp, null),
                    2,
                )
                // The push manager sends the push token and shows the pushes that come (no file of the first commit starts it).
                unnamed.DependencyContext.container?.koin?.get<ru.renritec.rutubecore.manager.push.PushManager>()?.initialize()

                /** Schedule the daily recommendations update */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This block runs only on API 26 or newer. The current scheduler is read under
                    // the scheduler's lock, falling back to its default instance. If neither
                    // exists, one is initialized with a WorkConfig so that getInstance below can
                    // find it.
                    val lock = WorkScheduler.lock
                    val current = synchronized(lock) {
                        WorkScheduler.instance ?: WorkScheduler.defaultInstance
                    }
                    if (current == null) {
                        val configInitializer = WorkConfigInitializer(7)
                        WorkScheduler.initialize(this, WorkConfig(configInitializer))
                    }
                    val networkType = NetworkRequirement.defaultType
                    val triggers = LinkedHashSet<Any>()
                    val networkRequirement = NetworkRequirement(null)
                    val triggerSet = CollectionsExt.toSet(triggers)
                    // The constraints combine the network requirement with the trigger set built
                    // from the empty LinkedHashSet above, and are attached to the spec before
                    // build.
                    val constraints = WorkConstraints(
                        networkRequirement,
                        2,
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        triggerSet,
                    )
                    val scheduler = WorkScheduler.getInstance(this)
                    val workerClass = RecomsUpdateWorker::class.java
                    val unit = TimeUnit.DAYS
                    // The periodic work repeats every 1 day and runs RecomsUpdateWorker.
                    val workBuilder: WorkBuilder = PeriodicWorkBuilder(workerClass, 1L, unit)
                    (workBuilder.spec as WorkSpecification).constraints = constraints
                    val request = workBuilder.build() as PeriodicWork
                    // Cancelling the first-launch work before enqueuing under the daily name
                    // leaves the periodic worker as the one recommendations job under these two
                    // names.
                    scheduler.cancelWork("tv_recoms_first_launch")
                    scheduler.enqueuePeriodic("tv_recoms_daily_update", 2, request)
                }
            } else {
                /** Error if call is not from main thread */
                AppLog.error("AdSDK должен быть инициализирован только в главном потоке")
            }
        }
    }

    /**
     * Creates new image loader for the application.
     *
     * Includes custom fetcher and mappers for the images loader
     */
    override fun newImageLoader(context: Context): AppImageLoader {
        (appListeners.value as ListenerRegistry).listeners.add(RtAppListener(this))
        // On each call, another RtAppListener was added to the registry above. The memory and disk
        // caches are given as kotlin lazy values, so each CacheFactory runs only when the loader
        // first reads that cache.
        val builder = ImageLoaderBuilder(this, 1)
        val extras = builder.extras as ExtrasBuilder
        builder.memoryCacheLazy = LazyHolder(CacheFactory(this, 0))
        builder.diskCacheLazy = LazyHolder(CacheFactory(this, 1))
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        val clientLazy = SharedClientProvider.clientLazy
        // The shared client is wrapped in a supplier, and its fetcher factory is registered for
        // RemoteImage data.
        val client = SharedClientProvider.client()
        val clientSupplier = ClientSupplier(client, 29)
        val fetcherFactory = ClientFetcherFactory(clientSupplier)
        fetchers.add(ComponentEntry(fetcherFactory, RemoteImage::class, 6))
        val imageUrlMapper = ImageUrlMapper(2)
        // The mapper is registered for ImageUrl values, so such values go through ImageUrlMapper.
        mappers.add(MapperEntry(imageUrlMapper, ImageUrl::class))
        if ((featureFlags.value as FeatureToggles).flagValue(
                FeatureFlag.ANDROID_TV_COIL_SOFTWARE_BITMAP_FALLBACK_ENABLED,
            ) as Boolean
        ) {
            // When the software bitmap fallback flag is off, the interceptor list stays empty.
            interceptors.add(SoftwareBitmapFallback())
        }
        // Keyers and decoders are passed as empty lists, so only the entries added above are
        // registered.
        builder.components = ImageComponents(
            ListUtils.toList(interceptors),
            ListUtils.toList(mappers),
            ListUtils.toList(keyers),
            ListUtils.toList(fetchers),
            ListUtils.toList(decoders),
        )
        // Order matters in the chain: DefaultChainHandler comes first and the injected handler
        // second.
        val handlers = CommonUtils.arrayListOf(
            arrayOf<ChainHandler>(
                DefaultChainHandler(),
                imageLoaderFactory.value as InjectedChainHandler,
            ),
        )
        val chain = HandlerChain()
        chain.handlers = handlers
        builder.handlerChainFactory = HandlerChainFactory(chain, 7)
        // Under the limited-parallel-tasks flag, bitmaps are also decoded as RGB_565, not just
        // throttled.
        if ((featureFlags.value as FeatureToggles).flagValue(
                FeatureFlag.ANDROID_TV_COIL_LIMITED_PARALLEL_TASKS_ENABLED,
            ) as Boolean
        ) {
            // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888; a 1920×1080 bitmap takes
            // 2,073,600 × 2 = 4,147,200 bytes instead of 8,294,400.
            extras.set(ImageOptionKeys.ALLOW_RGB_565, true)
            val config = Bitmap.Config.RGB_565
            extras.set(ImageOptionKeys.BITMAP_CONFIG, config)
            val defaultDispatcher = AppDispatchers.defaultDispatcher
            /** Limit both dispatchers to two parallel tasks */
            val backgroundLimited = BackgroundDispatcher.instance.limitedParallelism(2)
            // The first copy sets only the background dispatcher slot. The second copy then starts
            // from the defaults this one stored, so each call builds on the result of the one
            // before it.
            builder.defaults = RequestDefaults.copyWith(
                builder.defaults as RequestDefaults,
                backgroundLimited,
                null,
                null,
                16379,
            )
            val defaultLimited = AppDispatchers.defaultDispatcher.limitedParallelism(2)
            builder.defaults = RequestDefaults.copyWith(
                builder.defaults as RequestDefaults,
                null,
                defaultLimited,
                null,
                16375,
            )
        }
        // When both flags are off, the loader is built with the builder's own defaults and no
        // interceptor.
        return builder.build()
    }
}
