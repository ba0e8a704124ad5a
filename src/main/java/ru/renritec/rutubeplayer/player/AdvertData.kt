package ru.renritec.rutubeplayer.player

/**
 * Advertising data
 */
data class AdvertData(
    val adSdkPageId: String,
    val adSdkCategoryId: String
)
