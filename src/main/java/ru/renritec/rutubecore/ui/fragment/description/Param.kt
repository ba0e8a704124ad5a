/*
 * Serializable screen arguments. A null videoDescriptionResponse makes the presenter show only
 * description, and likesCount defaults to 0.
 */
package ru.renritec.rutubecore.ui.fragment.description

import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import java.io.Serializable

data class Param(
    val description: String,
    val videoDescriptionResponse: RtVideoDescriptionResponse? = null,
    val likesCount: Int = 0
) : Serializable
