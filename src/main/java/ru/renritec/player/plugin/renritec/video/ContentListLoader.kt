/*
 * Loads the videos listed for one content item and adds them to the player's media items. load
 * asks the source's data source for the list under the current videoId and wraps each entry in a
 * new RenritecContent that carries only its id and metadata. It then adds the whole batch on the
 * main dispatcher.
 */
package ru.renritec.player.plugin.renritec.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContentListLoader(
    private val source: RenritecContentSource,
    private val content: RenritecContent,
) {
    suspend fun load() {
        val videoList = source.dataSource.fetchList(content.videoId)?.map {
            // Each entry keeps the RenritecContent defaults: no pepper, not downloaded, preloading
            // on, not limited to authorized users.
            RenritecContent(
                videoId = it.id,
                videoMetadata = RenritecContent.RenritecContentMetadata(
                    authorName = it.authorName,
                    isAdult = it.isAdult,
                    isLivestream = it.isLivestream,
                    thumbnailUrl = it.thumbnailUrl,
                    title = it.title,
                    duration = it.duration,
                    hits = it.hits,
                    publicationTs = it.publicationTs,
                    ageRestriction = it.ageRestriction,
                    isOfficial = it.isOfficial,
                ),
            )
        }
        // A null or empty result adds nothing, so the main thread is not entered when there is
        // nothing to add.
        if (videoList != null && videoList.isNotEmpty()) {
            // The items are added on Dispatchers.Main, so load may be called from any coroutine
            // context.
            withContext(Dispatchers.Main) {
                videoList.forEach { source.addMediaItem2(it, -1) }
            }
        }
    }
}
