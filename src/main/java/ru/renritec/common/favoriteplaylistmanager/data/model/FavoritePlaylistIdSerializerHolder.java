/*
 * Hands out the kotlinx serialization serializer for FavoritePlaylistId via its companion object.
 */
package ru.renritec.common.favoriteplaylistmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class FavoritePlaylistIdSerializerHolder {
    public final KSerializer<FavoritePlaylistId> serializer() {
        return FavoritePlaylistId.Companion.serializer();
    }
}
