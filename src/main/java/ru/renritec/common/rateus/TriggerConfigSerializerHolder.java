/*
 * Hands out the kotlinx serialization serializer for TriggerConfig via its companion.
 */
package ru.renritec.common.rateus;

import kotlinx.serialization.KSerializer;

public final class TriggerConfigSerializerHolder {
    public final KSerializer<TriggerConfig> serializer() {
        return TriggerConfig.Companion.serializer();
    }
}
