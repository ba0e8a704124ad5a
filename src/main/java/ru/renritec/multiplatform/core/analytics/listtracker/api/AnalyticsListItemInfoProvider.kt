package ru.renritec.multiplatform.core.analytics.listtracker.api

/**
 * Supplies per-position metadata for list analytics. Positions are the list's original indices. A
 * null id marks an item that yields no tracking data. In the common provider, getIsTrackableItem
 * decides which earlier items count toward the 1-based trackable number.
 */
public interface AnalyticsListItemInfoProvider {

    /**
     * Получить количество элементов, которое находятся перед данной позицией.
     * Например, это количество нестрочных UI элементов (ссылки на разделы, канал, фильтры и т.д.)
     * @param position - позиция элемента
     * @return - количество элементов
     */
    public fun getItemCountBeforePosition(position: Int): Int

    /**
     * Получить идентификатор элемента списка.
     * @param position - позиция в списке
     */
    public fun getIdByPosition(position: Int): String?

    /**
     * Получить тип источника элемента списка.
     * @param position - абсолютная позиция в списке.
     */
    public fun getOriginTypeByPosition(position: Int): String?

    /**
     * Получить тип стрима элемента списка.
     * @param position - абсолютная позиция в списке.
     */
    public fun getStreamTypeByPosition(position: Int): String?

    /**
     * Получить признак, что данный элемент является аудио
     * @param position - абсолютная позиция в списке.
     */
    public fun getIsAudioTypeByPosition(position: Int): Boolean?

    /**
     * Получить признак, что данный элемент является трансляцией
     * @param position - абсолютная позиция в списке.
     */
    public fun getIsLiveStreamTypeByPosition(position: Int): Boolean?

    /**
     * Получить URL источника элемента
     * @param position - абсолютная позиция в списке.
     */
    public fun getItemSourceUrlByPosition(position: Int): String?

    /**
     * Проверка трекабельности айтема. Вернет `false` для элементов UI, которые не находятся в общей группе списка, например:
     * 1. Кнопка отображения [Все разделы]
     * 2. Сепаратор между разделами "Видео" и "Плейлисты"
     */
    public fun getIsTrackableItem(position: Int): Boolean
}
