/*
 * Loads the videos for a video id into state. It shows PlaylistLoading first, then a PlaylistState
 * of the fetched videos with duplicate ids removed, or null when the fetch fails or returns
 * nothing.
 */
package unnamed

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal suspend fun FeatureRecommendationsHolder.dedupPlaylist(params: RenritecDescriptionParameters) {
    state.update { PlaylistLoading }
    state.update {
        // distinctBy keeps the first video for each id, so ids a, b, a become a, b.
        source.fetch(params.videoId).getOrNull().orEmpty()
            .distinctBy { it.id }
            .takeIf { it.isNotEmpty() }
            ?.let { list ->
                PlaylistState(
                    repository = repository,
                    videoId = params.videoId,
                    videos = list.toPersistentList(),
                    telemetry = store,
                )
            }
    }
}
