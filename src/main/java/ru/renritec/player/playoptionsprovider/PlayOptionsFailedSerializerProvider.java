/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Failed, delegating to its companion
 * object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class PlayOptionsFailedSerializerProvider {
    public final KSerializer<PlayOptions.Failed> serializer() {
        return PlayOptions.Failed.Companion.serializer();
    }
}
