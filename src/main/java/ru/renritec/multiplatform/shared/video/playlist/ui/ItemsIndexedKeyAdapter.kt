/*
 * Turns a key function that takes an index and an item into one that takes only the index, by
 * looking the item up in items.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState

private class ItemsIndexedKeyAdapter(
    private val items: List<PlaylistState.PlaylistVideo>,
    private val key: ((index: Int, item: PlaylistState.PlaylistVideo) -> Any),
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
