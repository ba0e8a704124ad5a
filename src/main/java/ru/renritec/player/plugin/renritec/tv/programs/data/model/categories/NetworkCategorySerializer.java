/*
 * Exposes the kotlinx.serialization serializer for NetworkCategory by delegating to its companion.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.categories;

import kotlinx.serialization.KSerializer;

public final class NetworkCategorySerializer {
    public final KSerializer serializer() {
        return NetworkCategory.Companion.serializer();
    }
}
