package ru.renritec.videouploader.core.data

import kotlinx.coroutines.flow.Flow
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.VideoDescriptionModel

interface VideosRepository {

    suspend fun uploadVideo(videoUrl: String, videoDescription: VideoDescriptionModel)

    suspend fun removeVideo(videoId: String): Boolean

    fun canUploadNewVideos(): Boolean

    /**
     * The Float in each pair may be null.
     */
    fun getUploadingVideoState(
        videoId: String,
        initialState: UploadingVideoState
    ): Flow<Pair<UploadingVideoState, Float?>>

    fun getUploadingVideos(): List<Pair<String, VideoDescriptionModel>>

    fun observeOnEvents(): Flow<MyVideosEvent?>

    fun getUploadedVideoDescription(videoId: String): VideoDescriptionModel?

    suspend fun editVideo(videoId: String, videoInfo: VideoDescriptionModel): Result<Unit>

    /**
     * The base videoId defaults to "", so UploadStarted always reports an empty id.
     */
    abstract class MyVideosEvent(
        open val videoId: String = ""
    ) {

        // Private constructors mean these events can only be built inside their own class bodies.
        class UploadStarted private constructor() : MyVideosEvent()

        class ProcessingSucceeded(override val videoId: String) : MyVideosEvent()

        class UploadCancelled(override val videoId: String) : MyVideosEvent()

        // Both fields are lateinit; reading one before it is assigned throws
        // UninitializedPropertyAccessException.
        class UploadSucceeded private constructor() : MyVideosEvent() {
            override lateinit var videoId: String
            lateinit var videoDescriptionModel: VideoDescriptionModel
        }

        class UploadFailed private constructor() : MyVideosEvent() {
            override lateinit var videoId: String
            /**
             * Stays null unless a code is assigned.
             */
            var errorCode: Int? = null
            lateinit var videoDescriptionModel: VideoDescriptionModel
        }

        class Removed private constructor() : MyVideosEvent() {
            override lateinit var videoId: String
        }
    }
}
