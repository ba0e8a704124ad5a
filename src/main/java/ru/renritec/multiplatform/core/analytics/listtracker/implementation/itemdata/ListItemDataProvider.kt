package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

/**
 * Интерфейс провайдера получения метаданных элемента списка на определенной позиции
 */
public interface ListItemDataProvider : suspend (Int) -> AnalyticsListItemDataHolder?
