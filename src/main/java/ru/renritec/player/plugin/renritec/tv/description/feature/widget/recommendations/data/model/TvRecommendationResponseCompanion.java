/*
 * Exposes the RecommendationResponse serializer of this TV package through an instance method
 * forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model;

import kotlinx.serialization.KSerializer;

public final class TvRecommendationResponseCompanion {
    public final KSerializer serializer() {
        return RecommendationResponse.Companion.serializer();
    }
}
