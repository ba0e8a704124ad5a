package ru.renritec.common.favoriteplaylistmanager.utils

/**
 *  Оповещает о добавлении и удалении плейлистов из избранного
 */
internal class FavoritePlaylistAddRemoveEventNotifier ()
