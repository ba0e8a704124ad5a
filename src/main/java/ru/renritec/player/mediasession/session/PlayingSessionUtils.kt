/*
 * Stores a playing-session id in a Bundle under one private key and reads it back, including from
 * a MediaItem's request-metadata extras.
 */
package ru.renritec.player.mediasession.session

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem

private const val PLAYING_SESSION_ID_KEY = "PLAYING_SESSION_ID_KEY"

/**
 * Returns null when the item has no extras or no id under the key.
 */
val MediaItem.playingSessionId: String? get() = requestMetadata.extras?.getPlayingSessionId()

fun Bundle.getPlayingSessionId(): String? = getString(PLAYING_SESSION_ID_KEY)
internal fun Bundle.setPlayingSessionId(sessionId: String?) = putString(PLAYING_SESSION_ID_KEY, sessionId)

fun createSessionIdArgs(sessionId: String?) = bundleOf(PLAYING_SESSION_ID_KEY to sessionId)
