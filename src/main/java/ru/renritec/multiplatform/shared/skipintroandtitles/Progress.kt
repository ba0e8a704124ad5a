/*
 * Progress settings: a strategy plus a duration in milliseconds, both nullable.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

data class Progress(
  val strategy: Strategy?,
  val durationMs: Int?
)
