/*
 * Serializable wrapper around a VideoDescriptionParams, so it can be passed through a Bundle.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import java.io.Serializable

import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

data class Params(val descr: VideoDescriptionParams): Serializable
