/*
 * Implements the video repository on top of the network executor and the upload manager.
 * uploadVideo opens a session, sends the video's info and passes the file to the manager, while
 * removal and edits are single requests. Uploads in flight are read from the manager's
 * uploadVideos map, keyed by video id, whose pairs hold the upload info and a flow of UploadState.
 * getUploadingVideoState sends an event for each state on the shared sender and maps the state to
 * a UI pair with progress. Once the upload has succeeded, it asks the upload endpoint for
 * processing progress. Listeners receive these events through observeOnEvents.
 */
package ru.renritec.rutubecore.data

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.retryWhen
import ru.renritec.main.feature.videouploader.api.UploadState
import ru.renritec.main.feature.videouploader.api.UploadVideoConfigProvider
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtFillDataVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.deleteVideo.RtDeleteVideoRequest
import ru.renritec.rutubeapi.network.request.upload.GetUploadingVideoProgressRequest
import ru.renritec.rutubeapi.network.request.upload.GetUploadingVideoProgressResponse
import ru.renritec.rutubeapi.network.utils.executeSuspended
import ru.renritec.videouploader.core.data.VideosRepository
import ru.renritec.videouploader.core.model.EditVideoException
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.VideoDescriptionModel

/**
 * Holds no state of its own; the nested helpers reach config, networkExecutor, myVideosEventSender
 * and uploadVideoManager through the instance passed to them.
 */
class MyVideosRepository(
    private val config: UploadVideoConfigProvider,
    private val myVideosEventSender: SharedEventSender<VideosRepository.MyVideosEvent>,
    private val networkExecutor: RtNetworkExecutor,
    private val uploadVideoManager: UploadVideoManager,
) : VideosRepository {

    /**
     * Copies only title and description from the upload info into the model.
     */
    private fun toVideoDescription(info: UploadVideoInfo): VideoDescriptionModel =
        VideoDescriptionModel(
            title = info.title,
            description = info.description,
        )

    /**
     * Opens an upload session for a new video, sends the video's info (title, category,
     * description, access, adult) to the new video and hands the picked file to the upload
     * manager; a session or info that is not taken fails the upload at once.
     */
    override suspend fun uploadVideo(videoUrl: String, videoDescription: VideoDescriptionModel) {
        // Each step stops at the first failure and reports it as UploadFailed with that response's
        // code; the upload manager is only called when both requests succeed.
        val session = networkExecutor.executeSuspended(RtVideoSessionRequest())
        val videoId = session.video
        val sessionId = session.sid
        if (!session.isSuccess() || videoId == null || sessionId == null) {
            myVideosEventSender.suspendSend(VideosRepository.MyVideosEvent.UploadFailed(videoId ?: "", videoDescription, session.code))
            return
        }
        // The category id goes as a string, and the arguments follow the request's constructor
        // order: id, category, title, hidden flag, description, adult flag.
        val info = networkExecutor.executeSuspended(
            RtFillDataVideoRequest(videoId, videoDescription.categoryId.toString(), videoDescription.title, videoDescription.isHidden, videoDescription.description, videoDescription.isAdult)
        )
        if (!info.isSuccess()) {
            myVideosEventSender.suspendSend(VideosRepository.MyVideosEvent.UploadFailed(videoId, videoDescription, info.code))
            return
        }
        // Thumbnail, duration and size are not known at this point and go as null.
        uploadVideoManager.upload(
            videoId = videoId,
            sessionId = sessionId,
            videoUrl = videoUrl,
            info = UploadVideoInfo(
                title = videoDescription.title,
                description = videoDescription.description,
                categoryId = videoDescription.categoryId,
                categoryName = videoDescription.categoryName,
                isAdult = videoDescription.isAdult,
                isHidden = videoDescription.isHidden,
                thumbnailUrl = null,
                duration = null,
                size = null,
            ),
        )
    }

    /**
     * A Removed event is sent only when the delete request succeeds; the returned value is that
     * same isSuccess result.
     */
    override suspend fun removeVideo(videoId: String): Boolean {
        val removed = networkExecutor.executeSuspended(RtDeleteVideoRequest(videoId)).isSuccess()
        if (removed) myVideosEventSender.suspendSend(VideosRepository.MyVideosEvent.Removed(videoId))
        return removed
    }

    /**
     * No limit is checked here: every call returns true.
     */
    override fun canUploadNewVideos(): Boolean = true

    /** The states of the upload of [videoId]: each is reported as an event, then followed to moderation. */
    override fun getUploadingVideoState(
        videoId: String,
        initialState: UploadingVideoState
    ): Flow<Pair<UploadingVideoState, Float?>> {
        // Without an entry for this id, the flow emits initialState once with null progress and
        // ends, and no event is sent.
        val states = uploadVideoManager.uploadVideos[videoId]?.second ?: return flowOf(initialState to null)
        val handler = UploadVideoStateHandler(this, videoId)
        val flatMap = UploadingVideoStateFlatMap(initialState, videoId, this)
        // onEach runs before transform, so each state's event is sent before its mapped pair is
        // emitted. transform waits for the inner flow from flatMap, so later states wait while a
        // succeeded upload is being polled.
        return states.onEach { handler(it) }.transform { flatMap(this, it) }
    }

    /**
     * Lists each entry in the manager's map as its id paired with the title and description of its
     * upload info.
     */
    override fun getUploadingVideos(): List<Pair<String, VideoDescriptionModel>> =
        uploadVideoManager.uploadVideos.map { (videoId, upload) -> videoId to toVideoDescription(upload.first) }

    override fun observeOnEvents(): Flow<VideosRepository.MyVideosEvent?> = myVideosEventSender.observe()

    /**
     * Null when the manager holds no upload for this id.
     */
    override fun getUploadedVideoDescription(videoId: String): VideoDescriptionModel? =
        uploadVideoManager.uploadVideos[videoId]?.first?.let(::toVideoDescription)

    /** Sends the new title and description; the category and visibility stay as uploaded. */
    override suspend fun editVideo(videoId: String, videoInfo: VideoDescriptionModel): Result<Unit> {
        // Category and hidden flag come from the manager's stored info; if the id is not in
        // uploadVideos, the request gets an empty category and isHidden false.
        val uploaded = uploadVideoManager.uploadVideos[videoId]?.first
        val response = networkExecutor.executeSuspended(
            RtFillDataVideoRequest(
                videoId,
                uploaded?.categoryId?.toString() ?: "",
                videoInfo.title,
                uploaded?.isHidden ?: false,
                videoInfo.description,
            )
        )
        // Any unsuccessful response becomes EditVideoException, and the response code is not kept.
        return if (response.isSuccess()) Result.success(Unit) else Result.failure(EditVideoException())
    }

    /**
     * Maps one UploadState to the flow of UI pairs emitted for it; one instance is made per
     * getUploadingVideoState call and reused for every state.
     */
    private class UploadingVideoStateFlatMap(
        private val initialState: UploadingVideoState,
        private val videoId: String,
        private val repository: MyVideosRepository,
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<Pair<UploadingVideoState, Float>>,
            state: UploadState,
        ) {
            // Example: Uploading with progress 42 gives Uploading to 0.42. Succeeded polls
            // processing progress, and every other state gives initialState with 0.
            val flow: Flow<Pair<UploadingVideoState, Float>> = when (state) {
                // Upload progress arrives in percent, the UI expects a fraction
                is UploadState.Uploading -> flowOf(UploadingVideoState.Uploading to state.progress / 100f)

                is UploadState.Succeeded -> flow {
                    // The request runs once per collection, and retryWhen restarts it only when it
                    // throws. The mapper is applied after retryWhen, so errors while mapping or
                    // sending the event are not retried.
                    UploadingVideoProgressFlow(
                        repository = repository,
                        state = state,
                    ).invoke(this)
                }.retryWhen { cause, attempt ->
                    UploadingVideoRetryPolicy().invoke(
                        cause = cause,
                        attempt = attempt,
                    )
                }.let { upstream ->
                    UploadingVideoProgressMapFlow(
                        upstream = upstream,
                        repository = repository,
                        videoId = videoId,
                    )
                }

                else -> flowOf(initialState to 0f)
            }

            // emitAll suspends until the inner flow ends; for Succeeded, that is after one
            // response has been mapped.
            collector.emitAll(flow)
        }
    }

    /**
     * Performs one progress request per collection, built from the succeeded upload's session id
     * and the configured upload endpoint.
     */
    private class UploadingVideoProgressFlow(
        private val repository: MyVideosRepository,
        private val state: UploadState,
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<GetUploadingVideoProgressResponse>,
        ) {
            // The cast holds because UploadingVideoStateFlatMap creates this only for Succeeded;
            // any other state would throw ClassCastException.
            val request = GetUploadingVideoProgressRequest(
                (state as UploadState.Succeeded).sessionId,
                repository.config.uploadEndpoint,
            )
            val response = repository.networkExecutor.executeSuspended(request)
            collector.emit(response)
        }
    }

    private class UploadingVideoRetryPolicy() {
        // Polls the processing progress again after a pause, retrying indefinitely
        suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
            // Neither cause nor attempt is checked, so every error gets the same 5000 ms pause
            // before the request is sent again.
            delay(5000L)
            return true
        }
    }

    /**
     * Turns each progress response into a UI pair; a done response also sends ProcessingSucceeded.
     */
    private class UploadingVideoProgressMapper(
        private val collector: FlowCollector<Pair<UploadingVideoState, Float>>,
        private val repository: MyVideosRepository,
        private val videoId: String,
    ) : FlowCollector<GetUploadingVideoProgressResponse> {
        override suspend fun emit(value: GetUploadingVideoProgressResponse) {
            val progress = value.progress
            val pair = when {
                // Any state other than done counts as processing, and a missing progress becomes
                // 0. For example, a response that is not done and has null progress gives
                // Processing to 0f.
                value.state != "done" -> UploadingVideoState.Processing to (progress ?: 0f)
                else -> {
                    // The event is sent before Moderation is emitted, so listeners receive it
                    // before the UI state changes.
                    repository.myVideosEventSender.suspendSend(
                        VideosRepository.MyVideosEvent.ProcessingSucceeded(
                            videoId,
                        )
                    )
                    UploadingVideoState.Moderation to 0f
                }
            }
            collector.emit(pair)
        }
    }

    /**
     * Wraps the retried upstream so each response it yields goes through a new
     * UploadingVideoProgressMapper bound to the downstream collector.
     */
    private class UploadingVideoProgressMapFlow(
        private val upstream: Flow<GetUploadingVideoProgressResponse>,
        private val repository: MyVideosRepository,
        private val videoId: String,
    ) : Flow<Pair<UploadingVideoState, Float>> {
        override suspend fun collect(collector: FlowCollector<Pair<UploadingVideoState, Float>>) {
            upstream.collect(
                UploadingVideoProgressMapper(
                    collector = collector,
                    repository = repository,
                    videoId = videoId,
                )
            )
        }
    }

    /**
     * Sends the event for one upload state. Uploading and Restored send nothing, and neither do
     * Failed or Succeeded when their info is missing from the manager.
     */
    private class UploadVideoStateHandler(
        private val repository: MyVideosRepository,
        private val videoId: String,
    ) {
        suspend operator fun invoke(state: UploadState) {
            val event = when (state) {
                is UploadState.Init -> VideosRepository.MyVideosEvent.UploadStarted(
                    videoId,
                )

                is UploadState.Failed -> {
                    // The info is needed to build the event's description; without it the handler
                    // returns and no event is sent.
                    val videoInfo = repository.uploadVideoManager.uploadVideos[videoId]?.first
                        ?: return
                    VideosRepository.MyVideosEvent.UploadFailed(
                        videoId,
                        repository.toVideoDescription(videoInfo),
                        state.code,
                    )
                }

                UploadState.Cancelled -> VideosRepository.MyVideosEvent.UploadCancelled(
                    videoId,
                )

                is UploadState.Succeeded -> {
                    val videoInfo = repository.uploadVideoManager.uploadVideos[videoId]?.first
                        ?: return
                    VideosRepository.MyVideosEvent.UploadSucceeded(
                        videoId,
                        repository.toVideoDescription(videoInfo),
                    )
                }

                is UploadState.Uploading -> return
                is UploadState.Restored -> return
            }

            // Reached only when one of the branches above has built an event.
            repository.myVideosEventSender.suspendSend(event)
        }
    }
}
