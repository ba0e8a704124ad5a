/*
 * Marks a MediaItem as a reload by storing a boolean flag and the current session id in its
 * request metadata extras. It also reads that flag back from an item or from a Bundle.
 */
package ru.renritec.player.mediasession.utils

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import ru.renritec.player.mediasession.session.setPlayingSessionId

@UnstableApi
fun MediaItem.getReloadFlag(): Boolean {
    // An item without extras counts as not reloaded.
    return requestMetadata.extras?.getReloadFlag() == true
}

@UnstableApi
fun MediaItem.copyWithReloadFlag(currentSessionId: String?): MediaItem {
    // Помечаем элемент как перезагрузку и сохраняем в extras идентификатор текущей сессии
    val extras = (requestMetadata.extras ?: Bundle(2)).apply {
        setReloadFlag()
        setPlayingSessionId(currentSessionId)
    }
    val newMetadata: MediaItem.RequestMetadata = requestMetadata.buildUpon()
        .setExtras(extras)
        .setMediaUri(requestMetadata.mediaUri)
        .build()
    return buildUpon()
        .setRequestMetadata(newMetadata)
        .build()
}

@UnstableApi
fun Bundle.getReloadFlag(): Boolean {
    // A missing key yields false.
    return this.getBoolean(RELOAD_FLAG_KEY, false)
}

@UnstableApi
fun Bundle.setReloadFlag() {
    this.putBoolean(RELOAD_FLAG_KEY, true)
}

private const val RELOAD_FLAG_KEY = "RELOAD_FLAG_KEY"
