package ru.renritec.rutubeplayer.player.controller.exception

/**
 * An ad creative could not be played because its source answered with an unexpected code: the
 * HTTP response code of the media file, or the ad SDK's error code (0 or -1 where the SDK gives none).
 * Written from the ad controllers that throw it.
 */
class CreativeInvalidResponseCodeException(val code: Int) : Exception("Creative response code $code")
