/*
 * Supplies the kotlinx.serialization serializer for PlayInfo.Success.Properties through its
 * companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoPropertiesSerializerProvider {
    public final KSerializer<PlayInfo.Success.Properties> serializer() {
        return PlayInfo.Success.Properties.Companion.serializer();
    }
}
