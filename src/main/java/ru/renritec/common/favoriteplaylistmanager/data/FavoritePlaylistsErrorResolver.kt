package ru.renritec.common.favoriteplaylistmanager.data

/**
 * TODO имплементировать или удалить код связанный с ним
 */
internal class FavoritePlaylistsErrorResolver()
