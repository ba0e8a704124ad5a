/*
 * Serializable fragment arguments: the image link and how many seconds it stays on screen.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import java.io.Serializable

data class PoolSponsorParams(
    val link: String,
    val linkDuration: Int
) : Serializable
