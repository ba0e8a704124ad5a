/*
 * Supplies the kotlinx.serialization serializer for PlayInfo.Failed from its companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoFailedSerializerProvider {
    public final KSerializer<PlayInfo.Failed> serializer() {
        return PlayInfo.Failed.Companion.serializer();
    }
}
