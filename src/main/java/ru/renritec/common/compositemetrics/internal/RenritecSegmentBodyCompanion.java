package ru.renritec.common.compositemetrics.internal;

import kotlinx.serialization.KSerializer;

public final class RenritecSegmentBodyCompanion {
    /**
     * Returns the generated serializer singleton for RenritecSegmentBody.
     */
    public final KSerializer<RenritecSegmentBody> serializer() {
        return RenritecSegmentBody.Companion.serializer();
    }
}
