/*
 * Hands out the kotlinx serialization serializer for FavoritePlaylistsPaginationPage by delegating
 * to that class's companion object.
 */
package ru.renritec.common.favoriteplaylistmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class FavoritePlaylistsPaginationPageSerializerHolder {
    public final KSerializer<FavoritePlaylistsPaginationPage> serializer() {
        return FavoritePlaylistsPaginationPage.Companion.serializer();
    }
}
