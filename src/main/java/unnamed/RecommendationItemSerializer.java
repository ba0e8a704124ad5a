/*
 * Stateless helper that returns RecommendationItemResponse's companion serializer, cast to
 * KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.RecommendationItemResponse;

public final class RecommendationItemSerializer {

    public final KSerializer serializer() {
        return (KSerializer) RecommendationItemResponse.Companion.serializer();
    }
}
