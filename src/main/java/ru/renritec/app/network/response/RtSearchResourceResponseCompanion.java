/*
 * Returns the KSerializer for RtSearchResourceResponse by delegating to its Companion object.
 */
package ru.renritec.app.network.response;

import kotlinx.serialization.KSerializer;

public final class RtSearchResourceResponseCompanion {
    public final KSerializer serializer() {
        return RtSearchResourceResponse.Companion.serializer();
    }
}
