package ru.renritec.rutubeplayer.player.stats.newstats.providers

/**
 * Read-only view; MutablePlaylistIdProvider adds pushPlaylistId to change the value.
 */
interface PlaylistIdProvider {
    /**
     * id плейлиста, например "auto" или "p3848293" или пусто
     * */
    fun get(): String
}
