/*
 * A singleton that registers location listeners according to the active trigger settings and turns
 * cell-ID or network-technology changes into launches of triggered network tests. Settings are
 * re-read on every call, from ForegroundConfigProvider when VigoLifecycleObserver.c is true and
 * from the background store otherwise. Each change handler funnels into triggerLocationRequest,
 * which throttles by lastRequestTime and launches TriggeredTestsStarter in
 * NetworkTestRunner.scope. requestLocationUpdates needs locationManager, which in this code is set
 * only by hasLocationPermission.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import vigo.sdk.VigoLifecycleObserver
import java.util.Locale

object LocationTracker {
    var locationManager: LocationManager? = null
    var lastUpdateTime = 0L
    var networkType: Int = 0
    var lastLocation: Location? = null
    /**
     * Wall-clock time in milliseconds of the last trigger that passed the throttle;
     * triggerLocationRequest compares it with the sample interval.
     */
    var lastRequestTime = 0L
    var started = false
    val locationListener = LocationUpdateListener()
    val gpsListener = ProviderLocationListener()
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * The cell-ID list from the last change that fired a trigger; it is replaced only when a
     * trigger fires, so later changes are compared against it.
     */
    var cellIds = ArrayList<Long>()

    fun hasLocationPermission(context: Context): Boolean {
        val systemService = context.getSystemService("location")
        // Caches the LocationManager as a side effect; a service of another type leaves it null.
        locationManager = systemService as? LocationManager
        // A result of 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse permission is
        // enough.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
    }

    fun getActiveSettings(): VpnState? {
        return if (VigoLifecycleObserver.c) getCurrentConfig()?.activeTrigger
        else getCurrentConfig()?.inactiveTrigger
    }

    fun getCurrentConfig(): TransportTestConfig? {
        if (VigoLifecycleObserver.c) {
            return ForegroundConfigProvider.getConfig(false)
        }
        return configStateOf(BackgroundConfigProvider.store).state.value as TransportTestConfig?
    }

    fun start(context: Context) {
        // Repeated calls return here, so the lifecycle subscription and the first launch happen at
        // most once.
        if (started) return
        started = true

        LifecycleEvents.events.onEach(ForegroundChangeAction()).launchIn(ioScope)

        // With settings already available the location request is launched right away; otherwise
        // ConfigWaitAction is launched instead.
        val settings = getActiveSettings()
        if (settings != null) {
            mainScope.launch(block = LocationRequestAction(context))
            return
        }
        mainScope.launch(block = ConfigWaitAction(context))
    }

    fun triggerLocationRequest(tracker: LocationTracker?) {
        val supplier = ValueSupplier(20.toByte())
        // Without settings the interval is 3000 ms. Example: lastRequestTime 10000, interval 3000,
        // now 12000 gives 13000 < 12000, false, so with VigoLifecycleObserver.c true nothing runs;
        // with it false the launch goes ahead regardless.
        val interval = getActiveSettings()?.sampleInterval ?: 3000L
        val intervalPassed = lastRequestTime + interval < System.currentTimeMillis()
        val foreground = VigoLifecycleObserver.c

        // In the foreground, tests are triggered at most once per sample interval.
        if (intervalPassed || !foreground) {
            // The timestamp is reset before the config check, so a null config or a missing app
            // context still starts a new interval.
            lastRequestTime = System.currentTimeMillis()
            val config = getCurrentConfig()
            if (config != null) {
                val context = SdkContext.appContext
                if (context != null) {
                    NetworkTestRunner.scope.launch(block = TriggeredTestsStarter(config, supplier, context))
                }
                return
            }
        }
    }

    fun onCellIdsChanged(cellIdList: ArrayList<Long>) {
        cellIdList.toString()
        val settings = getActiveSettings() ?: return
        val watchedIds = settings.cellIds
        if (!settings.cellIdBasedLaunch) return

        // With a watch list, only a change that touches a watched cell triggers.
        if (watchedIds.isNotEmpty() || cellIds == cellIdList) {
            // Example with watch list [5] and stored list [1]: a new list [5, 7] passes and
            // triggers, [7] returns. With an empty watch list any list that differs from the
            // stored one triggers and an identical one returns.
            if (watchedIds.isEmpty()) return
            if (watchedIds.none { cellIdList.contains(it.toLong()) }) return
            if (cellIds == cellIdList) return
        }
        cellIds = cellIdList
        triggerLocationRequest(this)
        cellIdList.toString()
        Locale.getDefault()
        AppLogger.log("Trigger: Cell changed", "CellId: $cellIdList")
    }

    fun onNetworkTypeChanged(technology: Int) {
        val settings = getActiveSettings()
        // networkType changes only when this trigger fires; with technologyChange off, the stored
        // value stays as it was.
        if (settings != null && settings.technologyChange && networkType != technology) {
            AppLogger.log(
                "Trigger: Connection technology changed",
                "New Technology: $technology Current Technology: $networkType",
            )
            networkType = technology
            triggerLocationRequest(this)
        }
    }

    suspend fun requestLocationUpdates(context: Context) {
        val settings = getActiveSettings()
        val manager = locationManager
        if (settings != null) {
            val minDistance = settings.locationMinDistance
            if (manager != null && hasLocationPermission(context)) {
                val hasFineLocation =
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                // Ordinal 0 registers only the passive provider with a fixed 60 s and 10 m;
                // ordinal 1 registers gps, network and then fused or gps, each with the configured
                // interval and distance.
                when (settings.locationMode.ordinal) {
                    0 -> {
                        // A disabled passive provider returns here, which also skips the retry
                        // below.
                        if (!manager.isProviderEnabled("passive")) return
                        try {
                            manager.requestLocationUpdates("passive", 60000L, 10.0f, locationListener)
                        } catch (e: SecurityException) {
                            // Permission was revoked; skip this provider.
                        }
                    }

                    1 -> {
                        if (hasFineLocation && manager.isProviderEnabled("gps")) {
                            try {
                                manager.requestLocationUpdates(
                                    "gps",
                                    settings.locationSampleInterval,
                                    minDistance.toFloat(),
                                    gpsListener
                                )
                            } catch (e: SecurityException) {
                                // Permission was revoked; skip this provider.
                            }
                        }
                        if (manager.isProviderEnabled("network")) {
                            try {
                                manager.requestLocationUpdates(
                                    "network",
                                    settings.locationSampleInterval,
                                    minDistance.toFloat(),
                                    gpsListener
                                )
                            } catch (e: SecurityException) {
                                // Permission was revoked; skip this provider.
                            }
                        }
                        val sdkInt = Build.VERSION.SDK_INT
                        // API 31 and up use the fused provider; below that this is a second gps
                        // registration, delivered to locationListener rather than gpsListener.
                        val enabled =
                            if (sdkInt >= 31) manager.isProviderEnabled("fused") else manager.isProviderEnabled("gps")
                        if (!hasFineLocation || !enabled) return
                        val provider = if (sdkInt >= 31) "fused" else "gps"
                        try {
                            manager.requestLocationUpdates(
                                provider,
                                settings.locationSampleInterval,
                                minDistance.toFloat(),
                                locationListener
                            )
                        } catch (e: SecurityException) {
                            // Permission was revoked; skip this provider.
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return
            }
        }
        // No settings, manager or permission yet: retry later.
        delay(10000L)
        requestLocationUpdates(context)
    }
}
