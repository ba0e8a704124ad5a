package ru.renritec.common.favoriteplaylistmanager.domain.models

/**
 * Whether a playlist is among the user's favorites (written from its callers); Processing while
 * an add or remove request is under way.
 */
enum class FavoritePlaylistStatus {
    NotFavorite,
    Processing,
    Favorite,
}
