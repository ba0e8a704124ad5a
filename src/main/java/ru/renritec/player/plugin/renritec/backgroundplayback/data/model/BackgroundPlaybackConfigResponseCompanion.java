/*
 * Exposes the BackgroundPlaybackConfigResponse serializer through an instance method forwarding to
 * its Companion.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model;

import kotlinx.serialization.KSerializer;

public final class BackgroundPlaybackConfigResponseCompanion {
    public final KSerializer serializer() {
        return BackgroundPlaybackConfigResponse.Companion.serializer();
    }
}
