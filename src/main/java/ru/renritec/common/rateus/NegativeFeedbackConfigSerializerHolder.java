/*
 * Hands out the kotlinx serialization serializer for NegativeFeedbackConfig by delegating to its
 * companion object.
 */
package ru.renritec.common.rateus;

import kotlinx.serialization.KSerializer;

public final class NegativeFeedbackConfigSerializerHolder {
    public final KSerializer<NegativeFeedbackConfig> serializer() {
        return NegativeFeedbackConfig.Companion.serializer();
    }
}
