/*
 * Groups an annotation's text with its show, click and progress settings, all nullable.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

data class Params(
  val text: String?,
  val show: Show?,
  val onClick: OnClick?,
  val progress: Progress?
)
