/*
 * Exposes the kotlinx serializer held by RtGenre's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtGenreSerializer {

    public final KSerializer serializer() {
        return RtGenre.Companion.serializer();
    }
}
