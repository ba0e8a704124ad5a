/*
 * Supplies the kotlinx.serialization serializer for DownloadedVideoInfoResult through the
 * serializer on its companion object.
 */
package ru.renritec.player.downloadmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class DownloadedVideoInfoResultSerializerProvider {
    public final KSerializer<DownloadedVideoInfoResult> serializer() {
        return DownloadedVideoInfoResult.Companion.serializer();
    }
}
