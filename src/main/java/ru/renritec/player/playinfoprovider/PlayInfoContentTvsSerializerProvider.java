/*
 * Delegates to the ContentTvs companion to provide its kotlinx.serialization serializer for
 * PlayInfo.Success.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoContentTvsSerializerProvider {
    public final KSerializer<PlayInfo.Success.ContentTvs> serializer() {
        return PlayInfo.Success.ContentTvs.Companion.serializer();
    }
}
