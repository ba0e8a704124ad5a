/*
 * Defines one-off effects: showing an error message or prompting authorization, optionally for a
 * video.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

/**
 * События.
 */
public sealed class LikesEffect {
    public data class ShowError(val msg: String) : LikesEffect()
    public data class ShowAuthorization(val videoId: String?) : LikesEffect()
}
