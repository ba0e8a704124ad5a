/*
 * Play or pause state; adding two states gives PLAY only if both are PLAY.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment.item.model

internal enum class State {

  PLAY, PAUSE;

  operator fun plus(other: State) = when {
    this == PLAY && other == PLAY -> PLAY
    else -> PAUSE
  }
}
