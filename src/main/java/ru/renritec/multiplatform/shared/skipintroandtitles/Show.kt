/*
 * Pairs a strategy with start and end positions in milliseconds, each nullable.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

data class Show(
  val strategy: Strategy?,
  val startPositionMs: Int?,
  val endPositionMs: Int?
)
