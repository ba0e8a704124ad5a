/*
 * Holds composite-metrics settings decoded with kotlinx.serialization: an enabled flag, forced
 * device and user IDs, a rollout percentage, and per-metric URL allow lists, also offered as a map
 * keyed by metric name.
 */
package ru.renritec.common.compositemetrics.internal.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompositeMetricsConfig(
    @SerialName("enabled") val isEnabled: Boolean,
    @SerialName("force_enable_device_ids") val forceEnableDeviceIds: List<String>,
    @SerialName("force_enable_user_ids") val forceEnableUserIds: List<String>,
    @SerialName("rollout_percentage") val rolloutPercentage: Double,
    @SerialName("allowed_metrics_config")
    val allowedMetricConfigs: List<AllowedMetricConfig> = listOf(),
) {
    // Metric name -> allowed URLs, built once on first access.
    val allowedMetricConfigsAsMap: Map<String, List<String>> by lazy(LazyThreadSafetyMode.NONE) {
        // If two entries share a metric name, associate keeps the last one's URLs.
        allowedMetricConfigs.associate { config ->
            config.metricName to config.allowedUrls
        }
    }

    /**
     * A missing allowed_urls decodes to an empty list.
     */
    @Serializable
    data class AllowedMetricConfig(
        @SerialName("metric_name") val metricName: String,
        @SerialName("allowed_urls")
        val allowedUrls: List<String> = listOf(),
    )
}
