/*
 * Returns the player's playlist as a list in index order, or an empty list when the player has no
 * items.
 */
package ru.renritec.player.merging.utils

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

fun Player.getAllMediaItems(): List<MediaItem> {
    return when (this.mediaItemCount) {
        0 -> listOf()
        1 -> listOf(getMediaItemAt(0))
        else -> {
            List(this.mediaItemCount) {
                this.getMediaItemAt(it)
            }
        }
    }
}
