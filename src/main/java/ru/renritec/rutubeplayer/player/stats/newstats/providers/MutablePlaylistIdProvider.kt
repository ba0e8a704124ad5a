/*
 * Extends PlaylistIdProvider with a way to push the current playlist id.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

interface MutablePlaylistIdProvider : PlaylistIdProvider {

    fun pushPlaylistId(value: String)
}
