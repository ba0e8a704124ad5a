package ru.renritec.rutubeplayer.player.upstream

/**
 * millisGone - сколько времени прошло от начала запроса
 * mustDownloaded - какая доля данных должна быть загружена к этому моменту,
 * иначе чанк считается медленным
 */
data class DownloadRule(
        val millisGone: Int,
        val mustDownloaded: Float
)
