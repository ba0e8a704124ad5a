/*
 * Keeps the playlist id in an atomic reference that is empty until the first push; each push
 * replaces the value returned by later get calls.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import java.util.concurrent.atomic.AtomicReference

internal class MutablePlaylistIdProviderImpl : MutablePlaylistIdProvider {
    private val playlistId: AtomicReference<String> = AtomicReference("")

    override fun get(): String {
        return playlistId.get()
    }

    override fun pushPlaylistId(value: String) {
        playlistId.set(value)
    }
}
