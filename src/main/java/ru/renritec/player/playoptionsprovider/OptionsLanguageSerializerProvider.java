/*
 * Supplies the kotlinx.serialization serializer for PlayOptions.Stub.OptionsLanguage by delegating
 * to its companion object.
 */
package ru.renritec.player.playoptionsprovider;

import kotlinx.serialization.KSerializer;

public final class OptionsLanguageSerializerProvider {
    public final KSerializer<PlayOptions.Stub.OptionsLanguage> serializer() {
        return PlayOptions.Stub.OptionsLanguage.Companion.serializer();
    }
}
