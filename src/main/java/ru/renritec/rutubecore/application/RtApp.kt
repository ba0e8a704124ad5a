/*
 * Sets up the application, with most of the work done only in the main process. onCreate starts
 * Firebase, then the dependency container and network-state tracking, launches a startup task, and
 * registers the platform, speech and advertising singletons in their write-once holders. It then
 * installs lifecycle callbacks and an uncaught-exception forwarder, forces the "ru" locale, and
 * starts background and deferred initialization. The main-process answer is computed once under
 * ProcessInfo.lock and cached for every later check. onTrimMemory disables app listeners once the
 * UI is hidden and sends sampled low-memory reports.
 */
package ru.renritec.rutubecore.application

import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Trace
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.core.error.KoinApplicationAlreadyStartedException
import ru.renritec.performanceanalytics.PerformanceAnalyticsManager
import ru.renritec.rutubecore.application.utils.LowMemoryReportTask
import unnamed.AdvertisingService
import unnamed.AdvertisingServiceHolder
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import unnamed.AppActivityLifecycleCallbacks
import unnamed.AppLazyFactory
import unnamed.AppModulesDeclaration
import unnamed.AppStartupTask
import unnamed.BackgroundInitTask
import unnamed.ConfigKey
import unnamed.ContextLookup
import unnamed.DeferredStartupTask
import unnamed.DependencyApplication
import unnamed.DependencyContext
import unnamed.DeviceInfoHolder
import unnamed.EmptyAdvertisingService
import unnamed.Exceptions
import unnamed.LifecycleStateFlow
import unnamed.LifecycleStateHandler
import unnamed.LowMemoryReporter
import unnamed.PlatformAdvertisingService
import unnamed.PlatformServices
import unnamed.PlatformServicesHolder
import unnamed.ProcessInfo
import unnamed.ServiceList
import unnamed.ServiceListFactory
import unnamed.SpeechRecognitionServiceFactory
import unnamed.SpeechRecognitionServiceHolder
import unnamed.StartupTaskCallback
import unnamed.ThreadChecks
import unnamed.TraceUtils
import unnamed.UncaughtExceptionForwarder
import unnamed.throwClassCast

/**
 * Base application class.
 * In the main process it sets up dependency injection, platform services, crash and low-memory reporting,
 * and forces the "ru" locale.
 */
abstract class RtApp : MultiDexApplication() {
    /**
     * The getter reads the component from ru.renritec.app.RtApp's companion on every access.
     */
    companion object {
        /** The app's Dagger component, built by the app on start. */
        val component: RtComponent get() = ru.renritec.app.RtApp.component
    }

    /**
     * Each lazy property passes a different integer to AppLazyFactory, and SYNCHRONIZED builds
     * each value only once, even when several threads ask for it.
     */
    val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppLazyFactory(this, 2))
    protected val appComponent by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppLazyFactory(this, 0))
    private val memoryInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppLazyFactory(this, 1))

    private val memoryMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppLazyFactory(this, 3))

    override fun onCreate() {
        // Firebase is initialized in every process, before the performance setup and before
        // super.onCreate.
        FirebaseApp.initializeApp(this)
        // The dependency container is started here, before super.onCreate and before any code
        // below.
        performanceMonitoringOnCreate()
        super.onCreate()
        // The main-process flag is computed once and cached.
        val isMainProcess = ProcessInfo.isMainProcessCache ?: synchronized(ProcessInfo.lock) {
            // The cache is read again inside the lock, so only the first thread to get here calls
            // isMainProcess and the others reuse its result.
            ProcessInfo.isMainProcessCache
                ?: ProcessInfo.isMainProcess(applicationContext).also { ProcessInfo.isMainProcessCache = it }
        }
        if (isMainProcess) {
            // The startup task runs in the process lifecycle scope.
            ProcessLifecycleOwner.get().lifecycleScope.launch(block = AppStartupTask(this, null))
            val platformServices = PlatformServices(applicationContext)
            // Each holder is write-once: a second initialization reports an illegal state and
            // returns. That return skips the rest of onCreate, including the locale and background
            // setup.
            if (PlatformServicesHolder.instance != null) {
                Exceptions.illegalState("PlatformServices have already been initialized")
                return
            }
            PlatformServicesHolder.instance = platformServices
            for (service in (lazy(ServiceListFactory(2)).value as ServiceList).services) {
                // Registered services need no per-item work here.
            }
            val speechRecognitionService = SpeechRecognitionServiceFactory(17)
            if (SpeechRecognitionServiceHolder.factory != null) {
                Exceptions.illegalState("SpeechRecognitionService have already been initialized")
                return
            }
            SpeechRecognitionServiceHolder.factory = speechRecognitionService
            val initializedServices = PlatformServicesHolder.instance
            if (initializedServices == null) {
                Exceptions.illegalState("PlatformServices not initialized")
                return
            }
            // A non-null mobile services type selects PlatformAdvertisingService built with the
            // holder's context; otherwise EmptyAdvertisingService is used.
            val advertisingService: AdvertisingService = if (initializedServices.mobileServicesType() != null) {
                PlatformAdvertisingService(initializedServices.context as Context)
            } else {
                EmptyAdvertisingService()
            }
            if (AdvertisingServiceHolder.service != null) {
                Exceptions.illegalState("AdvertisingService have already been initialized")
                return
            }
            AdvertisingServiceHolder.service = advertisingService
            registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
            (memoryMonitor as LowMemoryReporter).apply {
                // The previous default handler is stored on the reporter before the forwarder
                // replaces it, so it is not lost.
                uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionForwarder(this, 0))
            }
        }
        // By this point the flag is already cached, so this check does not take the lock.
        val isMainProcessForLocale = ProcessInfo.isMainProcessCache ?: synchronized(ProcessInfo.lock) {
            ProcessInfo.isMainProcessCache
                ?: ProcessInfo.isMainProcess(applicationContext).also { ProcessInfo.isMainProcessCache = it }
        }
        if (isMainProcessForLocale) {
            updateTvLocale()
            val callback = StartupTaskCallback(13)
            // BackgroundInitTask.execute must be started from the UI thread.
            ThreadChecks.assertMainThread("Must be called on the UI thread")
            BackgroundInitTask(this, callback).execute()
            // The deferred startup task is launched only when ContextLookup finds a match for this
            // application.
            if (ContextLookup.find(this) != null) {
                ((this as ru.renritec.app.RtApp).appScope.value as unnamed.AppScope).launch(block = DeferredStartupTask(2, null))
            }
        }
    }

    /**
     * Forces the "ru" language: with "en" active, the default locale and the resource
     * configuration switch to Locale("ru"); when "ru" is already active, nothing changes.
     */
    private fun updateTvLocale() {
        val configuration = baseContext.resources.configuration
        "ru".takeIf { it != configuration.locale.language }?.let { language ->
            val locale = Locale(language)
            Locale.setDefault(locale)
            configuration.locale = locale
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        }
    }

    private fun performanceMonitoringOnCreate() {
        val isMainProcess = ProcessInfo.isMainProcessCache ?: synchronized(ProcessInfo.lock) {
            ProcessInfo.isMainProcessCache
                ?: ProcessInfo.isMainProcess(applicationContext).also { ProcessInfo.isMainProcessCache = it }
        }
        if (isMainProcess) {
            val appDeclaration = AppModulesDeclaration(this, 29)
            // The container is started under DependencyContext.lock. It is published first, then
            // the module declaration runs, and initialize comes last.
            synchronized(DependencyContext.lock) {
                val application = DependencyApplication()
                if (DependencyContext.container != null) {
                    // Unlike the holder checks in onCreate, a second start throws and aborts
                    // onCreate.
                    throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
                }
                DependencyContext.container = application.container
                appDeclaration.invoke(application)
                application.container.initialize()
            }
            with((this as ru.renritec.app.RtApp).analyticsManager) {
                val attributes = buildMap<String, String> { }
                for ((key, value) in attributes) {
                    // When no trace exists, the safe call skips putting attributes.
                    PerformanceAnalyticsManager.trace?.putAttribute(key, value)
                }
            }
            with(memoryInfo as AndroidNetworkConnectivityProvider) {
                // This section is closed by Trace.endSection below, which ends the most recent
                // section on this thread, so the two calls must stay paired.
                TraceUtils.beginSection("AndroidNetworkConnectivityProvider_subscribeToState")
                val processLifecycle = ProcessLifecycleOwner.get().lifecycle
                // The lifecycle state is collected in the process lifecycle's coroutine scope.
                LifecycleStateFlow(processLifecycle.currentStateFlow, LifecycleStateHandler(2, null), 2)
                    .launchIn(processLifecycle.coroutineScope)
                Trace.endSection()
            }
        }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val isMainProcess = ProcessInfo.isMainProcessCache ?: synchronized(ProcessInfo.lock) {
            ProcessInfo.isMainProcessCache
                ?: ProcessInfo.isMainProcess(applicationContext).also { ProcessInfo.isMainProcessCache = it }
        }
        // Listeners and reporters are used only once the dependency container has started.
        if (isMainProcess && DependencyContext.container != null) {
            // Listeners are disabled when the level is TRIM_MEMORY_UI_HIDDEN or higher. The
            // enabled flag makes this happen only once until something enables them again.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                ((this as ru.renritec.app.RtApp).appListeners.value as unnamed.ListenerRegistry).apply {
                    if (enabled) {
                        enabled = false
                        val iterator = listeners.iterator()
                        if (iterator.hasNext()) {
                            throw throwClassCast(iterator)
                        }
                    }
                }
            }

            val reporter = memoryMonitor as LowMemoryReporter
            // The device counts as a TV when its type string contains "TV".
            val isTv = (analytics as DeviceInfoHolder).device.type().contains("TV")
            // Only levels below TRIM_MEMORY_RUNNING_CRITICAL are reported, and only on a random
            // sample. With a configured rate of 0.1, about one call in ten reports; 0 never
            // reports and 1 always does. Level TRIM_MEMORY_UI_HIDDEN is never reported.
            if (isMainProcess && level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL &&
                Random.nextDouble() < (reporter.config.value(ConfigKey.LOW_MEMORY_LOGS_RATE_REPORTING) as Number).toDouble()
            ) {
                // The report runs on the IO dispatcher in the reporter's scope and carries the
                // level and the TV flag.
                reporter.scope.launch(Dispatchers.IO, block = LowMemoryReportTask(reporter, level, isTv, null))
            }
        }
    }


}
