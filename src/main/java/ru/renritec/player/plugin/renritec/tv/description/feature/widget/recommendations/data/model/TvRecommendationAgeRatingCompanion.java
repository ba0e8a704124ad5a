/*
 * Exposes the serializer of RecommendationResponse.AgeRating in this TV package through an
 * instance method forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model;

import kotlinx.serialization.KSerializer;

public final class TvRecommendationAgeRatingCompanion {
    public final KSerializer serializer() {
        return RecommendationResponse.AgeRating.Companion.serializer();
    }
}
