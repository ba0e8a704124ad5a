/*
 * Returns the kotlinx.serialization serializer for the nested VisitorResponse.PhoneStateType,
 * taken from its companion.
 */
package ru.renritec.rutubeapi.network.request.visitor;

import kotlinx.serialization.KSerializer;

public final class PhoneStateTypeSerializers {
    public final KSerializer serializer() {
        return VisitorResponse.PhoneStateType.Companion.serializer();
    }
}
