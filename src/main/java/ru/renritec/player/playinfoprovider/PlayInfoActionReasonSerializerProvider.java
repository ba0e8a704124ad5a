/*
 * Supplies the kotlinx.serialization serializer for the nested ActionReason type of
 * PlayInfo.Success.
 */
package ru.renritec.player.playinfoprovider;

import kotlinx.serialization.KSerializer;

public final class PlayInfoActionReasonSerializerProvider {
    public final KSerializer<PlayInfo.Success.ActionReason> serializer() {
        return PlayInfo.Success.ActionReason.Companion.serializer();
    }
}
