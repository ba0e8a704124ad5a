/*
 * Forwards to RtSearchResourceResult.Companion to supply that class's KSerializer.
 */
package ru.renritec.app.network.response;

import kotlinx.serialization.KSerializer;

public final class RtSearchResourceResultCompanion {
    public final KSerializer serializer() {
        return RtSearchResourceResult.Companion.serializer();
    }
}
