/*
 * Exposes the VideoRecommendationResponse serializer through an instance method forwarding to its
 * Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoRecommendationResponseCompanion {
    public final KSerializer serializer() {
        return VideoRecommendationResponse.Companion.serializer();
    }
}
