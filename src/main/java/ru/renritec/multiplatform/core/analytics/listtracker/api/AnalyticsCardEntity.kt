package ru.renritec.multiplatform.core.analytics.listtracker.api

/**
 * Единица данных для трекинга элемента списка.
 */
public interface AnalyticsCardEntity
