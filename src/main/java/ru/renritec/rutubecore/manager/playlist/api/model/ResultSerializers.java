/*
 * Returns the kotlinx.serialization serializer for Result, taken from its companion object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model;

import kotlinx.serialization.KSerializer;

public final class ResultSerializers {
    public final KSerializer serializer() {
        return Result.Companion.serializer();
    }
}
