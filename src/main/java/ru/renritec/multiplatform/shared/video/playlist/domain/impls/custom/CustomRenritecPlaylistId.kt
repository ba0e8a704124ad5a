/*
 * Wraps a custom playlist's string id as a PlaylistId with the default flags.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.impls.custom

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

@JvmInline
value class CustomRenritecPlaylistId(override val id: String) : PlaylistId
