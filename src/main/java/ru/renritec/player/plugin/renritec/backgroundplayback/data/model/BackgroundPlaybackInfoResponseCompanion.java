/*
 * Exposes the BackgroundPlaybackInfoResponse serializer through an instance method forwarding to
 * its Companion.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model;

import kotlinx.serialization.KSerializer;

public final class BackgroundPlaybackInfoResponseCompanion {
    public final KSerializer serializer() {
        return BackgroundPlaybackInfoResponse.Companion.serializer();
    }
}
