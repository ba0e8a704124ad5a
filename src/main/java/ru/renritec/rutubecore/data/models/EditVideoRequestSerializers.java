/*
 * Returns the kotlinx.serialization serializer for EditVideoRequest, taken from its companion
 * object.
 */
package ru.renritec.rutubecore.data.models;

import kotlinx.serialization.KSerializer;

public final class EditVideoRequestSerializers {
    public final KSerializer serializer() {
        return EditVideoRequest.Companion.serializer();
    }
}
