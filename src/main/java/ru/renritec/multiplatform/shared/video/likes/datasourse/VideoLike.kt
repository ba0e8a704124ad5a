/*
 * Emoji reaction body, read from and sent as JSON key emoji_id, null when absent.
 */
package ru.renritec.multiplatform.shared.video.likes.datasourse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoLike(@SerialName("emoji_id") val emojiId: Int? = null)
