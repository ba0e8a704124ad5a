/*
 * Exposes the RecommendationCard serializer through an instance method that forwards to its
 * Companion object.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics;

import kotlinx.serialization.KSerializer;

public final class RecommendationCardCompanion {
    public final KSerializer serializer() {
        return RecommendationCard.Companion.serializer();
    }
}
