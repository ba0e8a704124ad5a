/*
 * Declares the contract for uploading, removing and editing videos, reading their descriptions and
 * upload state, and observing upload lifecycle events as a Flow of MyVideosEvent.
 */
package ru.renritec.videouploader.core.data

import kotlinx.coroutines.flow.Flow
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.VideoDescriptionModel

interface VideosRepository {

    suspend fun uploadVideo(videoUrl: String, videoDescription: VideoDescriptionModel)

    suspend fun removeVideo(videoId: String): Boolean

    fun canUploadNewVideos(): Boolean

    /**
     * The flow pairs each state with a nullable Float, and the caller supplies the state to begin
     * from.
     */
    fun getUploadingVideoState(
        videoId: String,
        initialState: UploadingVideoState
    ): Flow<Pair<UploadingVideoState, Float?>>

    fun getUploadingVideos(): List<Pair<String, VideoDescriptionModel>>

    /**
     * Elements of the flow may be null, so collectors must handle a null event.
     */
    fun observeOnEvents(): Flow<MyVideosEvent?>

    fun getUploadedVideoDescription(videoId: String): VideoDescriptionModel?

    suspend fun editVideo(videoId: String, videoInfo: VideoDescriptionModel): Result<Unit>

    /**
     * The base videoId defaults to "".
     */
    abstract class MyVideosEvent(
        open val videoId: String = ""
    ) {

        // Each subclass overrides videoId from its own constructor, so the base default is used
        // only by subclasses that do not override it.
        class UploadStarted(override val videoId: String) : MyVideosEvent()

        class ProcessingSucceeded(override val videoId: String) : MyVideosEvent()

        class UploadCancelled(override val videoId: String) : MyVideosEvent()

        // Success and failure also carry the VideoDescriptionModel of the affected video, unlike
        // the id-only events.
        class UploadSucceeded(
            override val videoId: String,
            val videoDescriptionModel: VideoDescriptionModel,
        ) : MyVideosEvent()

        class UploadFailed(
            override val videoId: String,
            val videoDescriptionModel: VideoDescriptionModel,
            /**
             * Null when the failure carries no code.
             */
            val errorCode: Int?,
        ) : MyVideosEvent()

        class Removed(override val videoId: String) : MyVideosEvent()
    }
}
