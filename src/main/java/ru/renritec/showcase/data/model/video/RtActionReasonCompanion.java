/*
 * Returns the KSerializer of RtActionReason by delegating to its companion.
 */
package ru.renritec.showcase.data.model.video;

import kotlinx.serialization.KSerializer;

public final class RtActionReasonCompanion {

    public final KSerializer serializer() {
        return RtActionReason.Companion.serializer();
    }
}
