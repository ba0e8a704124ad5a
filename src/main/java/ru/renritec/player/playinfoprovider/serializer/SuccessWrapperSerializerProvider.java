/*
 * Supplies the kotlinx.serialization serializer for the SuccessWrapper type nested in
 * PlayInfoSerializer, via its companion object.
 */
package ru.renritec.player.playinfoprovider.serializer;

import kotlinx.serialization.KSerializer;

public final class SuccessWrapperSerializerProvider {
    public final KSerializer<PlayInfoSerializer.SuccessWrapper> serializer() {
        return PlayInfoSerializer.SuccessWrapper.Companion.serializer();
    }
}
