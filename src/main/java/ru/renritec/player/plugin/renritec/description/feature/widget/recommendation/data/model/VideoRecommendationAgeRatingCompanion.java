/*
 * Exposes the serializer of VideoRecommendationResponse.AgeRating through an instance method
 * forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class VideoRecommendationAgeRatingCompanion {
    public final KSerializer serializer() {
        return VideoRecommendationResponse.AgeRating.Companion.serializer();
    }
}
