/*
 * Exposes the PlayOptionsStubWrapper serializer through an instance method that forwards to its
 * Companion.
 */
package ru.renritec.player.playoptionsprovider.serializer;

import kotlinx.serialization.KSerializer;

public final class PlayOptionsStubWrapperCompanion {
    public final KSerializer serializer() {
        return PlayOptionsSerializer.PlayOptionsStubWrapper.Companion.serializer();
    }
}
