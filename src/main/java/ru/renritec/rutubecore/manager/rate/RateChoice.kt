/*
 * Rate-prompt status and its time, saved by Prefs as Gson JSON.
 */
package ru.renritec.rutubecore.manager.rate

import java.io.Serializable

data class RateChoice(
    val status: RateStatus,
    val imestamp: Long,
) : Serializable
