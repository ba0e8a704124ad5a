/*
 * Exposes the kotlinx serializer held by RTCountry's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtCountrySerializer {

    public final KSerializer serializer() {
        return RTCountry.Companion.serializer();
    }
}
