/*
 * Returns the kotlinx.serialization serializer for PlayInfo.Success.AuthorInfo via its companion
 * object.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoAuthorInfoSerializerProvider {
    public final KSerializer<PlayInfo.Success.AuthorInfo> serializer() {
        return PlayInfo.Success.AuthorInfo.Companion.serializer();
    }
}
