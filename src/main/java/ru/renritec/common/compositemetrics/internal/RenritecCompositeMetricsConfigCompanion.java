/*
 * Lets Java callers fetch the metrics config's kotlinx.serialization serializer through an
 * instance method that forwards to its Companion.
 */
package ru.renritec.common.compositemetrics.internal;

import kotlinx.serialization.KSerializer;

public final class RenritecCompositeMetricsConfigCompanion {
    /**
     * Returns the generated serializer singleton for RenritecCompositeMetricsConfig.
     */
    public final KSerializer<RenritecCompositeMetricsConfig> serializer() {
        return RenritecCompositeMetricsConfig.Companion.serializer();
    }
}
