/*
 * Exposes the ShortsRecommendationsResponse serializer through an instance method that forwards to
 * its Companion object.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import kotlinx.serialization.KSerializer;

public final class ShortsRecommendationsResponseCompanion {
    public final KSerializer serializer() {
        return ShortsRecommendationsResponse.Companion.serializer();
    }
}
