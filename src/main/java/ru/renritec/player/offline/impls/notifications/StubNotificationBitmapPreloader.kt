/*
 * Gives download notifications no preview picture: every method does nothing or returns null, for
 * any content, null included.
 */
package ru.renritec.player.offline.impls.notifications

import android.content.Context
import android.graphics.Bitmap
import ru.renritec.player.offline.core.NotificationBitmapPreloader
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * The config's default preloader: notifications show no preview picture.
 */
class StubNotificationBitmapPreloader : NotificationBitmapPreloader {

    override fun initialize(applicationContext: Context) = Unit

    /**
     * Always null, so each notification is built without a picture.
     */
    override fun getBitmap(content: PlayerDownloadContent?): Bitmap? = null

    override fun loadBitmap(content: PlayerDownloadContent?, forceLoad: Boolean) = Unit

    override fun clearBitmap(content: PlayerDownloadContent) = Unit
}
