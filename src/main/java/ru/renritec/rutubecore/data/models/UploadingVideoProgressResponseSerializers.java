/*
 * Returns the kotlinx.serialization serializer for UploadingVideoProgressResponse by delegating to
 * its companion object.
 */
package ru.renritec.rutubecore.data.models;

import kotlinx.serialization.KSerializer;

public final class UploadingVideoProgressResponseSerializers {
    public final KSerializer serializer() {
        return UploadingVideoProgressResponse.Companion.serializer();
    }
}
