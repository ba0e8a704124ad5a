/*
 * Returns the kotlinx.serialization serializer for PlayInfo.Success.MetaInfoVideo, taken from the
 * serializer on its companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoMetaInfoVideoSerializerProvider {
    public final KSerializer<PlayInfo.Success.MetaInfoVideo> serializer() {
        return PlayInfo.Success.MetaInfoVideo.Companion.serializer();
    }
}
