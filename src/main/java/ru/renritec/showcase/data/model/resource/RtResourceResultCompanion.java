/*
 * Returns the KSerializer of RtResourceResult by delegating to its companion.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtResourceResultCompanion {

    public final KSerializer serializer() {
        return RtResourceResult.Companion.serializer();
    }
}
