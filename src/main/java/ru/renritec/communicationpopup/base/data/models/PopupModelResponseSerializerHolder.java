package ru.renritec.communicationpopup.base.data.models;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the one shared serializer object rather than building a new one per call.
 */
public final class PopupModelResponseSerializerHolder {
    public final KSerializer<PopupModelResponse> serializer() {
        return PopupModelResponse.Companion.serializer();
    }
}
