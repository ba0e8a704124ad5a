/*
 * Exposes the kotlinx.serialization serializer for NetworkScheduleBrief by delegating to its
 * companion object.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.channels;

import kotlinx.serialization.KSerializer;

public final class NetworkScheduleBriefSerializer {
    public final KSerializer serializer() {
        return NetworkScheduleBrief.Companion.serializer();
    }
}
