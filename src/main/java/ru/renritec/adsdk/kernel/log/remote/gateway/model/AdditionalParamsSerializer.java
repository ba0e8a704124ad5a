/*
 * Wraps the TLogRequest.AdditionalParams serializer in a WrappedSerializer subclass.
 */
package ru.renritec.adsdk.kernel.log.remote.gateway.model;

import kotlinx.serialization.KSerializer;

import unnamed.WrappedSerializer;

public final class AdditionalParamsSerializer extends WrappedSerializer {
    /**
     * Built once when the class loads, from the companion's serializer, and shared through this
     * static field.
     */
    public static final AdditionalParamsSerializer serializerInstance = new AdditionalParamsSerializer(TLogRequest.AdditionalParams.Companion.serializer());

    public AdditionalParamsSerializer(KSerializer serialSerializer) {
        super(serialSerializer);
    }
}
