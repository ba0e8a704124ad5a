/*
 * Exposes the VideoQualityDataModel serializer through an instance method that forwards to its
 * Companion.
 */
package ru.renritec.player.plugin.renritec.trackselector.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoQualityDataModelCompanion {
    public final KSerializer serializer() {
        return VideoQualityDataModel.Companion.serializer();
    }
}
