/*
 * Pairs a nullable origin type with a nullable stream type for video content.
 */
package ru.renritec.multiplatform.shared.video.entity

data class ContentTypeParams(
    val originType: String?,
    val streamType: String?,
)
