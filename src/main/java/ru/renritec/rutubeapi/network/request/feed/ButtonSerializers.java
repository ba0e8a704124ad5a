/*
 * Returns the kotlinx.serialization serializer for Button, taken from its companion object.
 */
package ru.renritec.rutubeapi.network.request.feed;

import kotlinx.serialization.KSerializer;

public final class ButtonSerializers {
    public final KSerializer serializer() {
        return Button.Companion.serializer();
    }
}
