/*
 * Returns the kotlinx.serialization serializer for ClientSettingsItem by delegating to its
 * companion object.
 */
package ru.renritec.rutubeapi.network.request.clientSettings;

import kotlinx.serialization.KSerializer;

public final class ClientSettingsItemSerializers {
    public final KSerializer serializer() {
        return ClientSettingsItem.Companion.serializer();
    }
}
