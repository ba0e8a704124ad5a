// Written from its callers (the description features that take the opened content, as the TV program feature does):
// the loaded description's parameters as those features read them.
package ru.renritec.player.plugin.renritec.description.core

import ru.renritec.player.playinfoprovider.PlayInfo

class DescriptionParams(private val parameters: RenritecDescriptionParameters) {
    fun videoId(): String = parameters.videoId

    /** The opened video's play info. */
    fun videoInfo(): PlayInfo.Success = parameters.playInfo

    /** The opened description's id (the video's id; the Top button keys its rate-us trigger and sign-in on it). */
    val descriptionId: String get() = parameters.videoId

    /** The details the Top button gives its controller; the play info holds no reaction of the user, so none is set. */
    val details: Details get() = Details(videoId(), parameters.playInfo.authorInfo?.id?.toString())

    class Details(val videoId: String, val authorId: String?, val isLiked: Boolean = false, val isDisliked: Boolean = false)
}
