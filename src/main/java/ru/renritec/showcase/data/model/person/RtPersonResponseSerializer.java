/*
 * Exposes the kotlinx serializer held by RtPersonResponse's companion object.
 */
package ru.renritec.showcase.data.model.person;

import kotlinx.serialization.KSerializer;

public final class RtPersonResponseSerializer {

    public final KSerializer serializer() {
        return RtPersonResponse.Companion.serializer();
    }
}
