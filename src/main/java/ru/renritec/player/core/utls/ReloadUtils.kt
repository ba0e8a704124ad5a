package ru.renritec.player.core.utls

import android.os.Bundle
import androidx.media3.common.MediaItem

private const val RELOAD_FLAG_KEY = "RELOAD_FLAG_KEY"

/**
 * Возвращает флаг перезагрузки, по умолчанию false
 * @return [Boolean]
 */
fun MediaItem.getReloadFlag(): Boolean {
    // A missing extras bundle and a missing key both give false.
    return requestMetadata.extras?.getReloadFlag() ?: false
}

/**
 * Возвращает флаг перезагрузки, по умолчанию false
 * @return [Boolean]
 */
fun Bundle.getReloadFlag(): Boolean {
    return getBoolean(RELOAD_FLAG_KEY, false)
}
