package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

/**
 * Exposes the generated kotlinx.serialization serializer for RtResourceAuthor as a shared
 * singleton.
 */
public final class RtResourceAuthorCompanion {

    public final KSerializer serializer() {
        return RtResourceAuthor.$serializer.INSTANCE;
    }
}
