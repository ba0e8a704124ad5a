/*
 * Returns the KSerializer of RtResourceResponse by delegating to its companion.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtResourceResponseCompanion {

    public final KSerializer serializer() {
        return RtResourceResponse.Companion.serializer();
    }
}
