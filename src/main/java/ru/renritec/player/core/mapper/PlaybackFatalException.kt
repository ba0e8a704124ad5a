package ru.renritec.player.core.mapper

import unnamed.PlaybackErrorCode
import unnamed.PlayerSubgroup
import unnamed.TrackHost

/**
 * Фатальная ошибка плеера.
 *
 * [errorCode] - код ошибки
 * [trackHost] - хост трека
 * [subgroup] - подгруппа плеера
 * [message] - текст ошибки
 */
class PlaybackFatalException(
    val errorCode: PlaybackErrorCode,
    val trackHost: TrackHost,
    val subgroup: PlayerSubgroup,
    message: String?
) : Exception(message)
