/*
 * Builds one typed analytics card from a list position, its source and the item's attributes, or
 * returns null when no card is made.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.api

interface AnalyticsListCardFactory<T : AnalyticsCardEntity> {

    fun create(
        position: Int,
        scrollSource: AnalyticsListSource,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?,
        categoryId: String?,
    ): T?
}
