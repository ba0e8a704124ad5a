/*
 * Checked exception for a failed VAST fetch, holding a reason code, the Int visitedUrls and the
 * partly filled ad info, which is exposed as VastAdInfoSource.
 */
package ru.renritec.adsdk.common.vast.api.model

import unnamed.SemiFilledVastAdInfo
import unnamed.VastAdInfoSource

class VastFetchException(
    val reason: Int,
    semiFilledVast: SemiFilledVastAdInfo,
    val visitedUrls: Int,
    message: String?
) : Exception(
    message
) {
    val semiFilledVast: VastAdInfoSource = semiFilledVast
}
