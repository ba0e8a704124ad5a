package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

/**
 * Exposes the generated kotlinx.serialization serializer for RtAgeRatingResponse as a shared
 * singleton.
 */
public final class RtAgeRatingResponseCompanion {

    public final KSerializer serializer() {
        return RtAgeRatingResponse.$serializer.INSTANCE;
    }
}
