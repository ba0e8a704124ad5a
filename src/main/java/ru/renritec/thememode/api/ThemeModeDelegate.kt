package ru.renritec.thememode.api

/**
 * Интерфейс для настройки и получения информации о ночном режиме
 */
public interface ThemeModeDelegate {
    /** Текущая тема. */
    public var themeMode: ThemeMode

    /** Признак того, включен ли сейчас ночной режим. */
    public val isNightMode: Boolean
}
