package ru.renritec.multiplatform.core.analytics.listtracker.api

/**
 * Интерфейс для типизированного параметра `source`, отвечающего за отслеживание метаданных
 * экрана, из которого осуществлен переход к текущему экрану, обычно это экран с элементом списка.
 */
public interface AnalyticsListSource
