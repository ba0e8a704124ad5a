/*
 * Click settings: strategy, target position in milliseconds, title, description, link, image and
 * video id, all nullable.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

data class OnClick(
  val strategy: Strategy?,
  val targetPositionMs: Int?,
  val title: String?,
  val description: String?,
  val url: String?,
  val urlTitle: String?,
  val image: String?,
  val videoId: String?
)
