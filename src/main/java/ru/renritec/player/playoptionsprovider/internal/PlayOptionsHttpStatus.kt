package ru.renritec.player.playoptionsprovider.internal

import ru.renritec.player.playoptionsprovider.PlayOptions

/** The parsed options with the response's HTTP status code and the requested video id written into them. */
internal fun PlayOptions.copyAndSetHttpStatusCode(httpStatusCode: Int, videoId: String): PlayOptions = when (this) {
    is PlayOptions.Video -> copy(httpStatusCode = httpStatusCode, videoId = videoId)
    is PlayOptions.Failed -> copy(httpStatusCode = httpStatusCode, videoId = videoId)
    is PlayOptions.Stub -> copy(httpStatusCode = httpStatusCode, failedVideoId = videoId)
}
