/*
 * Serializable image reference whose url defaults to null, so decoding works when url is absent.
 */
package ru.renritec.multiplatform.shared.video.likes.repository

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val url: String? = null,
)
