/*
 * Bundles the identifiers and successful play info handed to description features.
 */
package ru.renritec.player.plugin.renritec.tv.description.core

import ru.renritec.player.playinfoprovider.PlayInfo

data class RenritecDescriptionParameters(
    val videoId: String,
    val playlistId: String?,
    val pepper: String?,
    val playInfo: PlayInfo.Success
)
