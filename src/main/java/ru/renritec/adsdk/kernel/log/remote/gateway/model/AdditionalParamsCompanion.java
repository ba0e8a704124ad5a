/*
 * Returns the KSerializer held by TLogRequest.AdditionalParams.Companion, forwarding the call
 * without changes.
 */
package ru.renritec.adsdk.kernel.log.remote.gateway.model;

import kotlinx.serialization.KSerializer;

public final class AdditionalParamsCompanion {
    public final KSerializer serializer() {
        return TLogRequest.AdditionalParams.Companion.serializer();
    }
}
