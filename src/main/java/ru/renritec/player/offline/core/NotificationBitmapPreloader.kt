package ru.renritec.player.offline.core

import android.content.Context
import android.graphics.Bitmap

/**
 * Supplies the preview pictures of the download notifications; loads them ahead of time.
 */
interface NotificationBitmapPreloader {

    fun initialize(applicationContext: Context)

    fun getBitmap(content: PlayerDownloadContent?): Bitmap?

    fun loadBitmap(content: PlayerDownloadContent?, forceLoad: Boolean = false)

    fun clearBitmap(content: PlayerDownloadContent)
}
