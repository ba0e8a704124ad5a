/*
 * Loads a playlist's videos from the owner's repository and maps each Result into a
 * PlaylistVideoItem. The list is stored on PlaylistVideosFeed and then passed to onFinish. If
 * loading throws, onFinish receives null and the owner's items stay unchanged. When skipCache is
 * set, a cache clear is launched before loading.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.manager.playlist.api.model.Result
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.video.RtActionReason

/**
 * Загружает видео плейлиста (при [skipCache] предварительно сбрасывая кэш),
 * сохраняет их в [owner] и передаёт в [onFinish]; при ошибке передаёт null.
 */
class LoadResultsBlock(
    val skipCache: Boolean,
    val owner: PlaylistVideosFeed,
    val onFinish: (List<PlaylistVideoItem>?) -> Unit,
) {
    suspend operator fun invoke() {
        if (skipCache) {
            val cache = this.owner.repository.value.flow
            // This launch is not joined. With Main.immediate, clear() starts in place only if the
            // caller is already on the main thread; otherwise it is queued, and the load below may
            // run before it.
            cache.scope.launch(Dispatchers.Main.immediate) {
                cache.clear()
            }
        }
        val results: List<Result>
        try {
            val playlistFlow = this.owner.repository.value
            results = withContext(Dispatchers.Main.immediate) {
                playlistFlow.flow.load()
            }
        } catch (e: Throwable) {
            // On failure the mapping and the items assignment are skipped entirely.
            ErrorWrapper(e)
            onFinish(null)

            return
        }

        // Some fields are converted while mapping. A productId of "42" becomes 42, and "abc" or
        // null becomes null. Hits and the action reason id are widened to Long, and the thumbnail
        // URL becomes an ImageUrl.
        val items = results.map { result ->
            RtResourceResult(
                id = result.id,
                title = result.title,
                description = result.description,
                videoUrl = result.videoUrl,
                originType = result.originType,
                feedName = result.feedName,
                createdTs = result.createdTs,
                publicationTs = result.publicationTs,
                isHidden = result.isHidden,
                isLivestream = result.isLivestream,
                productId = result.productId?.toIntOrNull(),
                duration = result.duration,
                thumbnail = ImageUrl.fromUrl(result.thumbnailUrl),
                hits = result.hits.toLong(),
                author = RtResourceAuthor(
                    id = result.author.id,
                    name = result.author.name,
                    siteUrl = result.author.siteUrl,
                    avatarUrl = result.author.avatarUrl,
                ),
                adult = result.isAdult,
                pgRating = RtAgeRatingResponse(result.pgRating.age, result.pgRating.logo),
                isOfficial = result.isOfficial,
                isPaid = result.isPaid,
                kindSignForUser = result.kindSignForUser,
                actionReason = RtActionReason(
                    id = result.actionReason.id.toLong(),
                    name = result.actionReason.name
                ),
            ).let {
                // Every item gets the owner's feedSource and the PlaylistVideo content type.
                PlaylistVideoItem(
                    it,
                    this.owner.feedSource,
                    ContentType2.PlaylistVideo,
                    0,
                )
            }
        }
        // Items are assigned before the callback, so onFinish already sees the updated owner.
        this.owner.items = items
        onFinish(items)

        return
    }
}
