/*
 * Holds a serial's loaded content, the current video, the current season and a loading flag in one
 * state flow, and updates it from coroutines on the main thread. A load request either reuses the
 * held content by selecting the requested video within it, or resets state and fetches fresh
 * content. Fresh content with Available status also starts a separate progress auto-update job.
 * Selecting a video by id alone looks up its season first and then passes it to the season-based
 * overload, which writes the result. Both selection paths do nothing unless the held content is
 * Available, and clear cancels all work and resets state.
 */
package ru.renritec.multiplatform.shared.video.serialcontent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.serialcontent.domain.AutoUpdateLocalProgressUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.FindSeasonByVideoIdUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.GetSerialContentUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.IsSerialContentContainsVideoUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager.ManagerState
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

internal class SerialContentManagerImpl(
    private val getSerialContentUseCase: GetSerialContentUseCase,
    private val findSeasonByVideoIdUseCase: FindSeasonByVideoIdUseCase,
    private val autoUpdateLocalProgressUseCase: AutoUpdateLocalProgressUseCase,
    private val isSerialContentContainsVideoUseCase: IsSerialContentContainsVideoUseCase,
) : SerialContentManager {

    /**
     * Main.immediate runs a launched block at once when the caller is already on the main thread,
     * so state changes happen in call order.
     */
    private val managerScope = CoroutineScope(Dispatchers.Main.immediate)

    private val serialContentStateFlow = MutableStateFlow(ManagerState())

    override val managerState: StateFlow<ManagerState>
        get() = serialContentStateFlow.asStateFlow()

    /**
     * Cancelled explicitly when fresh content starts loading and when the manager is cleared.
     */
    private var autoUpdateLocalProgressJob: Job? = null

    override fun loadSerialContent(videoId: String, forceLoad: Boolean) {
        val state = managerState.value
        // A repeated request for the video that is already loading is ignored, while a request for
        // a different video goes on.
        if (state.isLoadingSerialContent && state.currentVideoId == videoId) return

        // Stops any earlier load or lookup so that its late result cannot overwrite the state for
        // this request.
        managerScope.coroutineContext.cancelChildren()
        managerScope.launch {
            if (!forceLoad) {
                val isContainsVideo = isSerialContentContainsVideoUseCase(
                    videoId = videoId,
                    serialContent = serialContent
                )
                // The video is already in the held content, so only the current video and season
                // change and nothing is fetched.
                if (isContainsVideo) {
                    selectVideo(videoId = videoId)
                    return@launch
                }
            }
            autoUpdateLocalProgressJob?.cancel()
            // The whole state is replaced rather than copied, so the old content and season are
            // dropped while loading.
            serialContentStateFlow.update {
                ManagerState(
                    currentVideoId = videoId,
                    isLoadingSerialContent = true,
                )
            }
            val serialContent = getSerialContentUseCase(videoId)
            // Content with any other status starts no auto-update job.
            if (serialContent.contentStatus == SerialContent.SerialContentStatus.Available) {
                autoUpdateLocalProgressJob = autoUpdateLocalProgressUseCase(content = serialContent)
            }

            // The currentVideoId set before fetching is kept, and the season comes from the
            // content's initialized video.
            serialContentStateFlow.update { state ->
                state.copy(
                    currentSeason = serialContent.initializedVideoSeason,
                    isLoadingSerialContent = false,
                    serialContent = serialContent,
                )
            }
        }
    }

    fun selectVideo(
        videoId: String
    ) {
        if (!isSerialContentAvailable()) return
        managerScope.launch {
            // If no season is found, the coroutine ends and the state is unchanged.
            val seasonContentLoadResult = findSeasonByVideoIdUseCase(
                videoId = videoId,
                serialContent = serialContent
            )
                ?: return@launch

            selectVideo(
                videoId = videoId,
                seasonNumber = seasonContentLoadResult
            )
        }
    }

    override fun selectVideo(videoId: String, seasonNumber: Int) {
        if (!isSerialContentAvailable()) return
        val serialContent = this.serialContent
        var currentSeason = seasonNumber

        val seasons = serialContent.seasons
        if (seasons.isEmpty()) {
            return
        }

        // Seasons are looked up by key, and a missing key counts as not containing the video: with
        // seasons 1 and 2, a request for season 3 gives false.
        val isSeasonContains = seasons[seasonNumber]?.state?.items?.any {
            it.videoId == videoId
        } ?: false

        // Video is not in the requested season: fall back to the initialized season or the first one
        if (!isSeasonContains) {
            // Example: with season keys 1 and 2 and an initialized season of 5, the first key, 1,
            // is chosen.
            currentSeason = if (seasons.keys.contains(serialContent.initializedVideoSeason)) {
                serialContent.initializedVideoSeason
            } else {
                seasons.keys.first()
            }
        }

        // The requested video id is stored even when it was not found in the chosen season.
        serialContentStateFlow.update {
            it.copy(
                currentVideoId = videoId,
                currentSeason = currentSeason,
            )
        }
    }

    override fun clear() {
        managerScope.coroutineContext.cancelChildren()
        serialContentStateFlow.update {
            ManagerState()
        }
        // The auto-update job is stopped as well, so no progress updates continue after the reset.
        autoUpdateLocalProgressJob?.cancel()
    }

    fun isSerialContentAvailable(): Boolean {
        return serialContent.contentStatus == SerialContent.SerialContentStatus.Available
    }

}
