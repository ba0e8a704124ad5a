/*
 * Hands out the kotlinx serialization serializer for CommunicationActionBody by delegating to its
 * companion object.
 */
package ru.renritec.communicationpopup.base.data.models;

import kotlinx.serialization.KSerializer;

public final class CommunicationActionBodySerializerHolder {
    public final KSerializer<CommunicationActionBody> serializer() {
        return CommunicationActionBody.Companion.serializer();
    }
}
