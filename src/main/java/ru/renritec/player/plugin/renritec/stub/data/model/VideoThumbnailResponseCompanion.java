/*
 * Exposes the VideoThumbnailResponse serializer through an instance method forwarding to its
 * Companion.
 */
package ru.renritec.player.plugin.renritec.stub.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoThumbnailResponseCompanion {
    public final KSerializer serializer() {
        return VideoThumbnailResponse.Companion.serializer();
    }
}
