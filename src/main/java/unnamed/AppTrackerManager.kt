package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/** The app's analytics trackers; AppMetrica is the one tracker type this build has. */
class AppTrackerManager(private val appMetricaTracker: AppMetricaTracker) : TrackerManager {
    override val enabled: Boolean = true
    override val activeTrackerTypes: MutableSet<TrackerType> = CopyOnWriteArraySet()

    override fun trackerFor(type: TrackerType): Any? = when (type) {
        TrackerType.YandexAppMetrica -> appMetricaTracker
    }
}

/** The AppMetrica tracker; it keeps the device id hash AppMetrica reports. */
class DefaultAppMetricaTracker : AppMetricaTracker {
    @Volatile
    override var deviceIdHash: String? = null
}
