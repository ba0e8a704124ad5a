/*
 * Hands out the kotlinx serialization serializer for ActionsResponse via its companion object.
 */
package ru.renritec.communicationpopup.base.data.models;

import kotlinx.serialization.KSerializer;

public final class ActionsResponseSerializerHolder {
    public final KSerializer<ActionsResponse> serializer() {
        return ActionsResponse.Companion.serializer();
    }
}
