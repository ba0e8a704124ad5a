package ru.renritec.multiplatform.core.analytics.listtracker.api

/**
 * Абстракция фабрики создания единицы данных для трекинга.
 */
public interface AnalyticsListCardFactory<T : AnalyticsCardEntity> {

    /**
     * Создание сущности элемента.
     * @param position - абсолютная позиция элемента.
     */
    public fun create(
        position: Int,
        scrollSource: AnalyticsListSource,
        resId: String,
        originType: String?,
        streamType: String?,
        isAudio: Boolean?,
        isLiveStream: Boolean?,
        itemSourceUrl: String?,
    ): T?
}
