package ru.renritec.rutubecore.model.events

/**
 * Сообщает об изменении конфигурации приложения.
 * Например, при переходе в альбомный вид.
 */
class ConfigurationChangedEvent
