package ru.renritec.rutubeapi.network.log.events

/** Причина окончания загрузки  */
enum class RtLogFinishBufferingReason(val codeStart: String) {
    /** Начало воспроизведения */
    VIDEO_STARTED("play_start"),

    /** Смена режима качества видео */
    CHANGE_QUALITY_MODE("change_qm"),

    /** Смена позиции воспроизедения */
    SEEK("rewind"),

    /** Изменение битрейта */
    BITRATE_CHANGED("change_q"),

    /** Окончание буфферизации */
    BUFFERING_END("buffering_end")
}
