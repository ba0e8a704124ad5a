// The settings flow of MetricsCollector (its config); written from its callers: CompositeMetricSubmitter
// sends a metric only while the latest settings report isDebug.
package unnamed

import kotlinx.coroutines.flow.Flow

interface NetworkMetricsReporter : Flow<NetworkMetricsReporter.Settings> {
    /** Whether composite metrics are sent, i.e. the debug reporting is on. */
    class Settings(val isDebug: Boolean)
}
