/*
 * Returns the KSerializer of RtResourceMovieMeta by delegating to the type's companion object.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtResourceMovieMetaCompanion {

    public final KSerializer serializer() {
        return RtResourceMovieMeta.Companion.serializer();
    }
}
