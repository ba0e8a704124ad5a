/*
 * Hands out the kotlinx serialization serializer for ExperimentParameter by delegating to its
 * companion object.
 */
package ru.renritec.common.experiments.manager.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentParameterSerializerHolder {
    public final KSerializer<ExperimentParameter> serializer() {
        return ExperimentParameter.Companion.serializer();
    }
}
