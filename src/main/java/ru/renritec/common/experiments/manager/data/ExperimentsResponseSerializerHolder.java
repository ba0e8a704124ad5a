/*
 * Hands out the kotlinx serialization serializer for ExperimentsResponse via its companion object.
 */
package ru.renritec.common.experiments.manager.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentsResponseSerializerHolder {
    public final KSerializer<ExperimentsResponse> serializer() {
        return ExperimentsResponse.Companion.serializer();
    }
}
