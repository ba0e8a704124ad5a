/*
 * Exposes the serializer of RecommendationItemResponse.VideoRecommendationItem through an instance
 * method forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoRecommendationItemCompanion {
    public final KSerializer serializer() {
        return RecommendationItemResponse.VideoRecommendationItem.Companion.serializer();
    }
}
