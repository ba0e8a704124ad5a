package ru.renritec.main.feature.videouploader.api

import kotlinx.coroutines.flow.Flow

/**
 * The uploads of picked videos; UploadVideoManagerInternal is its implementation here.
 */
interface UploadVideoManager {

    /** The uploads by video id: what is uploaded and the states of its upload. */
    val uploadVideos: Map<String, Pair<UploadVideoInfo, Flow<UploadState>>>

    /** Starts the upload of the picked video [videoUrl] into session [sessionId] of video [videoId]. */
    fun upload(videoId: String, sessionId: String, videoUrl: String, info: UploadVideoInfo)
}
