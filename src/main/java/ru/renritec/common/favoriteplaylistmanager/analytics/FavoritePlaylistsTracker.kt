/*
 * Declares an internal tracker class with an empty constructor and no body.
 */
package ru.renritec.common.favoriteplaylistmanager.analytics

internal class FavoritePlaylistsTracker()
