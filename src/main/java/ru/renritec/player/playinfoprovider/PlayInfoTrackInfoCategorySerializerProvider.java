/*
 * Returns the kotlinx.serialization serializer for PlayInfo.Success.PlayTrackInfoCategory,
 * delegating to the serializer on its companion object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoTrackInfoCategorySerializerProvider {
    public final KSerializer<PlayInfo.Success.PlayTrackInfoCategory> serializer() {
        return PlayInfo.Success.PlayTrackInfoCategory.Companion.serializer();
    }
}
