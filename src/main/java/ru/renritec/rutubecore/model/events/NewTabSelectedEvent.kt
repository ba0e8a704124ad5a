package ru.renritec.rutubecore.model.events

/**
 * Флаг смены таба
 */
class NewTabSelectedEvent
