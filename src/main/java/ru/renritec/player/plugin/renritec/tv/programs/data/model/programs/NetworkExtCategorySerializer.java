/*
 * Exposes the kotlinx.serialization serializer for NetworkExtCategory by delegating to its
 * companion object.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs;

import kotlinx.serialization.KSerializer;

public final class NetworkExtCategorySerializer {
    public final KSerializer serializer() {
        return NetworkExtCategory.Companion.serializer();
    }
}
