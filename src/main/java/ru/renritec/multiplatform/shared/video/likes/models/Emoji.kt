/*
 * One emoji entry in which only id is non-null and every display field may be null.
 */
package ru.renritec.multiplatform.shared.video.likes.models

data class Emoji(
    val id: Int,
    val url: String?,
    val name: String?,
    val tooltip: String?,
    val contrastColor: String?,
)
