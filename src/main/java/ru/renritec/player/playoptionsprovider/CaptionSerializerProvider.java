/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Video.Caption through its
 * companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class CaptionSerializerProvider {
    public final KSerializer<PlayOptions.Video.Caption> serializer() {
        return PlayOptions.Video.Caption.Companion.serializer();
    }
}
