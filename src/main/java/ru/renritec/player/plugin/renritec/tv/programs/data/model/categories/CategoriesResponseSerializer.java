/*
 * Exposes the kotlinx.serialization serializer for CategoriesResponse by delegating to its
 * companion object.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.categories;

import kotlinx.serialization.KSerializer;

public final class CategoriesResponseSerializer {
    public final KSerializer serializer() {
        return CategoriesResponse.Companion.serializer();
    }
}
