/*
 * Decodes composite-metrics settings from a serialized form with snake_case keys and turns them
 * into the internal CompositeMetricsConfig model. The outer class maps its fields one to one, and
 * each nested allowed-metric entry is converted by its own mapper.
 */
package ru.renritec.common.compositemetrics.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig.AllowedMetricConfig

/**
 * Only allowed_metrics_config has a default, so the other four keys must be present when decoding.
 * A missing allowed_metrics_config becomes an empty list.
 */
@Serializable
internal data class RenritecCompositeMetricsConfig(
    @SerialName("enabled") val isEnabled: Boolean,
    @SerialName("force_enable_device_ids")
    val forceEnableDeviceIds: List<String>,
    @SerialName("force_enable_user_ids")
    val forceEnableUserIds: List<String>,
    @SerialName("rollout_percentage") val rolloutPercentage: Double,
    @SerialName("allowed_metrics_config")
    val allowedMetricConfigs: List<RenritecAllowedMetricConfig> = emptyList(),
) {
    /**
     * Each nested entry is converted element by element, keeping list order.
     */
    fun toCompositeMetricsConfig() = CompositeMetricsConfig(
        isEnabled = isEnabled,
        forceEnableDeviceIds = forceEnableDeviceIds,
        forceEnableUserIds = forceEnableUserIds,
        rolloutPercentage = rolloutPercentage,
        allowedMetricConfigs = allowedMetricConfigs.map { it.toAllowedMetricConfig() }
    )

    /**
     * metric_name is required, while a missing allowed_urls decodes to an empty list.
     */
    @Serializable
    internal data class RenritecAllowedMetricConfig(
        @SerialName("metric_name") val metricName: String,
        @SerialName("allowed_urls") val allowedUrls: List<String> = emptyList()
    ) {
        fun toAllowedMetricConfig() = AllowedMetricConfig(
            metricName = metricName,
            allowedUrls = allowedUrls
        )
    }
}
