/*
 * Returns the kotlinx.serialization serializer for ActionReason, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class ActionReasonSerializers {
    public final KSerializer serializer() {
        return ActionReason.Companion.serializer();
    }
}
