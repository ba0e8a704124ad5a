/*
 * Hands out the kotlinx serialization serializer for ExperimentDto, taken from its companion
 * object.
 */
package ru.renritec.common.experiments.manager.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentDtoSerializerHolder {
    public final KSerializer<ExperimentDto> serializer() {
        return ExperimentDto.Companion.serializer();
    }
}
