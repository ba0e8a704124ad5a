/*
 * Returns the kotlinx.serialization serializer for PlayInfo.Success.RatingInfo by delegating to
 * its companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoRatingInfoSerializerProvider {
    public final KSerializer<PlayInfo.Success.RatingInfo> serializer() {
        return PlayInfo.Success.RatingInfo.Companion.serializer();
    }
}
