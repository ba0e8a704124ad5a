/*
 * Provides the kotlinx.serialization serializer for PlayInfo.Success from its companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoSuccessSerializerProvider {
    public final KSerializer<PlayInfo.Success> serializer() {
        return PlayInfo.Success.Companion.serializer();
    }
}
