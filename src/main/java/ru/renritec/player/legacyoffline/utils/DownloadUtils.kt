package ru.renritec.player.legacyoffline.utils

import com.google.android.exoplayer2.offline.Download

/**
 * Extension-свойство для удобного доступа к идентификатору [Download].
 *
 * Возвращает [Download.request] `.id`.
 */
public val Download.id: String
    get() = request.id
