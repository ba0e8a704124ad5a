/*
 * Predicate matching any string equal to the stored video id.
 */
package ru.renritec.rutubecore.manager.playlist

private class UpdatePlaylistFutureItem(val videoId: String): (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == videoId
    }
}
