/*
 * Maps a playlist index to a lazy-list content type: it returns null for every index and throws
 * when the index is outside items.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState

private class DefaultContentType(
    private val items: List<PlaylistState.PlaylistVideo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
