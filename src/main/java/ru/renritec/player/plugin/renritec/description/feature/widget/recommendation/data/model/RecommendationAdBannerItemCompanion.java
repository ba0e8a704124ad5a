/*
 * Exposes the serializer of RecommendationItemResponse.RecommendationAdBannerItem through an
 * instance method forwarding to its Companion.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class RecommendationAdBannerItemCompanion {
    public final KSerializer serializer() {
        return RecommendationItemResponse.RecommendationAdBannerItem.Companion.serializer();
    }
}
