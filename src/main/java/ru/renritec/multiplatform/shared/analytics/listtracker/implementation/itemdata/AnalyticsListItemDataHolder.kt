package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

/**
 * Класс-холдер нужной информации о конкретном итеме в списке
 */
class AnalyticsListItemDataHolder(
    val trackablePosition: Int,
    val resId: String,
    val originType: String?,
    val streamType: String?,
    val isAudio: Boolean?,
    val isLiveStream: Boolean?,
    val itemSourceUrl: String?,
    val categoryId: String?,
)
