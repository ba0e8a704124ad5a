/*
 * Exception holding an integer reason, a Vast and a visited-URL count.
 */
package ru.renritec.adsdk.video_common_vast.api.model

import vast.Vast

class VastFetchException(
    val reason: Int,
    val semiFilledVast: Vast,
    val visitedUrls: Int,
    message: String?
) : Exception(message)
