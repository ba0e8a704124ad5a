/*
 * Exposes the ImageAsset serializer through an instance method that forwards to its Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class ImageAssetCompanion {
    public final KSerializer serializer() {
        return ImageAsset.Companion.serializer();
    }
}
