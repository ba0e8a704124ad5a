/*
 * Holds the image link and its display time, counted in one-second timer ticks. It is serializable
 * so it can travel in fragment arguments.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import java.io.Serializable

data class PoolImageParams(
        val link: String,
        val linkDuration: Int
) : Serializable
