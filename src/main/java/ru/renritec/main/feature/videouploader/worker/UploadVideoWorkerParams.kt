/*
 * Names the WorkManager Data keys an upload worker exchanges and wraps writing and reading them.
 * Progress travels together with the session id in one Data and is read back from WorkInfo
 * progress, while a failure carries an optional integer code. The string getters throw the
 * IllegalArgumentException built by createParamException whenever their key is absent.
 */
package ru.renritec.main.feature.videouploader.worker

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.workDataOf

const val UPLOAD_WORKER_ERROR_KEY = "UPLOAD_WORKER_ERROR_KEY"

private const val UPLOAD_WORKER_PROGRESS_KEY = "UPLOAD_WORKER_PROGRESS_KEY"

private const val UPLOAD_WORKER_VIDEO_ID_KEY = "UPLOAD_WORKER_VIDEO_ID_KEY"
const val UPLOAD_WORKER_VIDEO_NAME_KEY = "UPLOAD_WORKER_VIDEO_NAME_KEY"

private const val UPLOAD_WORKER_SESSION_ID_KEY = "UPLOAD_WORKER_SESSION_ID_KEY"

const val UPLOAD_WORKER_VIDEO_URL_KEY = "UPLOAD_WORKER_VIDEO_URL_KEY"

fun createUploadingWorkData(progress: Int, sessionId: String): Data {
    return workDataOf(
        UPLOAD_WORKER_PROGRESS_KEY to progress,
        UPLOAD_WORKER_SESSION_ID_KEY to sessionId
    )
}

fun createUploadErrorWorkData(code: Int?): Data {
    return workDataOf(UPLOAD_WORKER_ERROR_KEY to code)
}

fun Data.getVideoId(): String {
    return getString(UPLOAD_WORKER_VIDEO_ID_KEY) ?: throw createParamException("Video Id")
}

fun Data.getVideoUrl(): String {
    return getString(UPLOAD_WORKER_VIDEO_URL_KEY) ?: throw createParamException("Video Url")
}

fun Data.getVideoName(): String {
    return getString(UPLOAD_WORKER_VIDEO_NAME_KEY) ?: throw createParamException("Video Name")
}

fun Data.getSessionId(): String {
    return getString(UPLOAD_WORKER_SESSION_ID_KEY) ?: throw createParamException("Session Id")
}

fun WorkInfo.getProgressValue(): Int {
    // Returns 0 when the worker has not published any progress yet.
    return progress.getInt(UPLOAD_WORKER_PROGRESS_KEY, 0)
}

fun Data.getErrorCode(): Int? {
    // -1 marks a missing or non-integer entry, so a genuine error code of -1 is also reported as
    // null.
    val code = getInt(UPLOAD_WORKER_ERROR_KEY, -1)

    return if (code == -1) {
        null
    } else {
        code
    }
}

fun createParamException(paramName: String) =
    IllegalArgumentException("$paramName param not found")
