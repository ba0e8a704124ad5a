package ru.renritec.rutubecore.utils

/**
 * Entries carry no data of their own, so each is identified only by name and ordinal.
 */
enum class TimeFormatParams {
    DAY_OF_WEEK,

    /**
     * короткий формат даты.
     * у находящейся в прошлом времени год не выводится
     */
    DATE_OF_MONTH,

    /**
     * короткий формат даты.
     * у находящейся в прошлом времени год не выводится.
     * в дне месяца убираем лидирующий нолик
     */
    DAY_OF_MONTH_TRIM_ZERO,

    HOURS_MINS,

    FULL_DAY_OF_MONTH,

    FULL_DAY_OF_WEEK,

    FULL_DATE_OF_YEAR
}
