/*
 * Exposes the serializer of RecommendationResponse.Author in this TV package through an instance
 * method forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model;

import kotlinx.serialization.KSerializer;

public final class TvRecommendationAuthorCompanion {
    public final KSerializer serializer() {
        return RecommendationResponse.Author.Companion.serializer();
    }
}
