/*
 * Lets Java callers fetch the nested allowed-metric config's kotlinx.serialization serializer
 * through an instance method that forwards to its Companion.
 */
package ru.renritec.common.compositemetrics.internal;

import kotlinx.serialization.KSerializer;

public final class RenritecAllowedMetricConfigCompanion {
    /**
     * Returns the generated serializer singleton for RenritecAllowedMetricConfig.
     */
    public final KSerializer<RenritecCompositeMetricsConfig.RenritecAllowedMetricConfig> serializer() {
        return RenritecCompositeMetricsConfig.RenritecAllowedMetricConfig.Companion.serializer();
    }
}
