package ru.renritec.rutubecore.network.source

/**
 * Интерфейс для предоставления лишней информации о статусе загрузки после ее окончания
 */
interface ExtraLoadInfo {
    /**
     * State of the finished load. Null when nothing is reported.
     */
    val loadInfo: LoadInfo?
}
