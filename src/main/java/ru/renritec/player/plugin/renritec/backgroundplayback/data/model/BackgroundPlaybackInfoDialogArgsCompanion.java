/*
 * Exposes the BackgroundPlaybackInfoDialogArgs serializer through an instance method forwarding to
 * its Companion.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model;

import kotlinx.serialization.KSerializer;

public final class BackgroundPlaybackInfoDialogArgsCompanion {
    public final KSerializer serializer() {
        return BackgroundPlaybackInfoDialogArgs.Companion.serializer();
    }
}
