/*
 * Sealed set of failures for favorite playlist operations, so a when over the type can cover every
 * case without an else branch.
 */
package ru.renritec.common.favoriteplaylistmanager.domain.models

/**
 * Each subclass passes no message or cause, so callers can tell failures apart only by their type.
 */
sealed class FavoritePlaylistException : Exception() {

    class InternalServerException : FavoritePlaylistException()

    class NoInternetException : FavoritePlaylistException()

    class UnauthorizedException : FavoritePlaylistException()

    class AlreadySavedPlaylistException : FavoritePlaylistException()

    class NotFoundException : FavoritePlaylistException()

    class UnknownException : FavoritePlaylistException()

}
