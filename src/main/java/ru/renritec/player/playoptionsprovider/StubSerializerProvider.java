/*
 * Returns the kotlinx.serialization serializer for PlayOptions.Stub from its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class StubSerializerProvider {
    public final KSerializer<PlayOptions.Stub> serializer() {
        return PlayOptions.Stub.Companion.serializer();
    }
}
