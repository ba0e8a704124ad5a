/*
 * Returns the KSerializer of RtAgeRatingResponse, a type imported from another package, by
 * delegating to its companion object.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse;

public final class RtAgeRatingResponseCompanion {

    public final KSerializer serializer() {
        return RtAgeRatingResponse.Companion.serializer();
    }
}
