package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

/**
 * Базовое событие источника,
 * сюда можно обернуть свои данные и определять типы событий.
 */
open class SourceEvent
