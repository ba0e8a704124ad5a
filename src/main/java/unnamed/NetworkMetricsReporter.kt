// The settings flow of MetricsCollector (its config); written from its callers: CompositeMetricSubmitter
// sends a metric only while the latest settings report isDebug.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.renritec.multiplatform.core.crashlytics.isDebug

interface NetworkMetricsReporter : Flow<NetworkMetricsReporter.Settings> {
    /** Whether composite metrics are sent, i.e. the debug reporting is on. */
    class Settings(val isDebug: Boolean)
}

/** The settings as the build gives them: composite metrics are sent by a debug build only. */
class BuildMetricsSettings : NetworkMetricsReporter, Flow<NetworkMetricsReporter.Settings> by flowOf(NetworkMetricsReporter.Settings(isDebug()))
