/*
 * Positive and negative counts as nullable Longs, null by default, so a missing count differs from
 * zero.
 */
package ru.renritec.multiplatform.shared.video.likes.models

data class LikesStats(
    val positive: Long? = null,
    val negative: Long? = null,
)
