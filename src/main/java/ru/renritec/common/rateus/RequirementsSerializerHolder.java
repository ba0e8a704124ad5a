/*
 * Hands out the kotlinx serialization serializer for Requirements via its companion.
 */
package ru.renritec.common.rateus;

import kotlinx.serialization.KSerializer;

public final class RequirementsSerializerHolder {
    public final KSerializer<Requirements> serializer() {
        return Requirements.Companion.serializer();
    }
}
