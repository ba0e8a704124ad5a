/*
 * Serializable pair of positive and negative image lists, each decoding as empty when absent.
 */
package ru.renritec.multiplatform.shared.video.likes.repository

import kotlinx.serialization.Serializable

@Serializable
data class LikesImageArrays(
    val positive: List<Image> = emptyList(),
    val negative: List<Image> = emptyList(),
)
