package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

/**
 * Интерфейс провайдера отслеживаемых итемов списка
 */
interface ListItemsDataProvider {

    /**
     * Метод для получения или генерации нужных данных по позициям в списке по их ивенту
     * @return map OriginalPosition - ItemData
     */
    suspend operator fun invoke(rangeShown: IntProgression): Map<Int, AnalyticsListItemDataHolder>?

    /**
     * Метод для получения отслеживаемой позиции в списке по изначальной
     */
    suspend fun getTrackableIndex(originalPosition: Int?): Int?

    /**
     * Метод для сброса кэша позиции сроллинга
     */
    suspend fun clearCachedScrollPosition()
}
