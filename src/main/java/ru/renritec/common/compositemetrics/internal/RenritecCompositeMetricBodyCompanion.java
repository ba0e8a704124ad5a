/*
 * Lets Java callers fetch the metric body's kotlinx.serialization serializer through an instance
 * method that forwards to its Companion.
 */
package ru.renritec.common.compositemetrics.internal;

import kotlinx.serialization.KSerializer;

public final class RenritecCompositeMetricBodyCompanion {
    /**
     * Returns the generated serializer singleton for RenritecCompositeMetricBody.
     */
    public final KSerializer<RenritecCompositeMetricBody> serializer() {
        return RenritecCompositeMetricBody.Companion.serializer();
    }
}
