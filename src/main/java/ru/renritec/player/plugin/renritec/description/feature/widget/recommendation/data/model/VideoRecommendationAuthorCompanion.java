/*
 * Exposes the serializer of VideoRecommendationResponse.Author through an instance method
 * forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoRecommendationAuthorCompanion {
    public final KSerializer serializer() {
        return VideoRecommendationResponse.Author.Companion.serializer();
    }
}
