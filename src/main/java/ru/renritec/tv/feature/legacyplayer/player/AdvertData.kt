/*
 * Holds the ad SDK page and category ids attached to a stream.
 */
package ru.renritec.tv.feature.legacyplayer.player

data class AdvertData(
    val adSdkPageId: String,
    val adSdkCategoryId: String,
)
