/*
 * Forwards to TLogRequest.Companion.serializer() to hand out the KSerializer for TLogRequest.
 */
package ru.renritec.adsdk.kernel.log.remote.gateway.model;

import kotlinx.serialization.KSerializer;

public final class TLogRequestCompanion {
    public final KSerializer serializer() {
        return TLogRequest.Companion.serializer();
    }
}
