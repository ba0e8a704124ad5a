/*
 * Lazily builds the single PlayerDownloadManager. The first getOrCreate call wires a track
 * selector, a notification factory and a bitmap preloader into a DownloadServiceConfig. It then
 * initializes PlayerDownloadService with that config and caches the service's manager in instance.
 * Later calls return the cached manager and ignore their arguments, so the settings from the first
 * call stay in effect.
 */
package ru.renritec.player.downloadmanager.utils

import android.app.Activity
import android.content.Context
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.downloadmanager.R
import ru.renritec.player.downloadmanager.data.DownloadSettingsRepository
import ru.renritec.player.downloadmanager.data.source.RemoteImageDataSource
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadServiceConfig
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * Использовать `getOrCreate()`
 *
 * @suppress
 * @hide
 */
internal object PlayerDownloadManagerInitializer {
    /**
     * JvmField exposes instance to Java as a plain static field. It stays null until the first
     * getOrCreate completes.
     */
    @JvmField
    var instance: PlayerDownloadManager? = null

    /**
     * When instance is already set, none of the arguments are read.
     */
    internal fun getOrCreate(
        appContext: Context,
        notificationDestinationUrl: String,
        notificationDestinationActivityClass: Class<out Activity>,
        maxParallelDownloadsCount: Int,
        downloadSettingsRepository: DownloadSettingsRepository,
        renritecHostProvider: RenritecHostProvider,
    ): PlayerDownloadManager = instance ?: run {
        val remoteImageDataSource = RemoteImageDataSource(appContext)
        val trackSelector = RenritecDownloadTrackSelector(downloadSettingsRepository)
        val imagePreloader = RenritecDownloadNotificationBitmapPreloader(remoteImageDataSource)
        // The deeplink is the host with one leading slash removed, followed by
        // notificationDestinationUrl as given. For example, host "/h" and url "/d" give "h/d".
        val notificationFactory = RenritecDownloadNotificationFactory(
            rootActivityClass = notificationDestinationActivityClass,
            destinationDeeplinkUrl = renritecHostProvider.renritecHost.removePrefix("/") + notificationDestinationUrl,
        )

        val downloadServiceConfig = DownloadServiceConfig.Builder(context = appContext)
            .setTrackSelector(
                // Использование своего селектора дорожек
                trackSelector
            )
            .setNotificationFactory(
                // Кастомизация используемой модели создаваемой пуш-нотификации
                notificationFactory
            )
            .setNotificationBitmapPreloader(
                // Установка логики получения изображений из сети для нотификаций
                imagePreloader
            )
            .setNotificationChannelName(R.string.renritec_video_download_manager_notification_channel_name)
            .setNotificationChannelDescription(R.string.renritec_video_download_manager_notification_channel_description)
            .setMaxParallelDownloads(maxParallelDownloadsCount)
            .build()

        // The service is initialized with this config before downloadManagerJvm is read, so the
        // manager is taken only after setup.
        PlayerDownloadService.initialize(appContext, downloadServiceConfig)
        // Storing the manager in instance before returning it lets the next call skip all setup.
        PlayerDownloadService.downloadManagerJvm.also { instance = it }
    }
}
