/*
 * Hands out the kotlinx serialization serializer for GidAdditionalData via its companion object.
 */
package ru.renritec.common.gid.api;

import kotlinx.serialization.KSerializer;

public final class GidAdditionalDataSerializerHolder {
    public final KSerializer<GidAdditionalData> serializer() {
        return GidAdditionalData.Companion.serializer();
    }
}
