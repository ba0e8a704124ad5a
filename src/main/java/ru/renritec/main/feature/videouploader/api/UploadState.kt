/*
 * The states one upload passes through; Init and Restored are plain classes, so distinct instances
 * never compare equal.
 */
package ru.renritec.main.feature.videouploader.api

sealed class UploadState {

    class Init : UploadState()

    class Restored : UploadState()

    data class Uploading(val progress: Int) : UploadState()

    data class Failed(val code: Int?) : UploadState()

    object Cancelled : UploadState()

    data class Succeeded(val sessionId: String) : UploadState()
}
