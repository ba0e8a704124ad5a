/*
 * Holds one process-wide set of download components, built from a DownloadServiceConfig by
 * initialize: a database provider, an HTTP data source factory, a cache, a cache-aware data source
 * factory, a Media3 DownloadManager and a PlayerDownloadManagerImpl that wraps it. The Jvm getters
 * and setRequirements throw IllegalStateException until initialize has finished. The download
 * service calls onServiceCreate and onServiceDestroy to hold a notification manager, which
 * getForegroundNotification needs. Notification button actions turn a DownloadWrapper into a
 * DownloadKey and pass it to the player download manager.
 */
package ru.renritec.player.offline

import android.app.Notification
import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import ru.renritec.player.offline.core.DownloadServiceConfig
import ru.renritec.player.offline.core.DownloadWrapper
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.manager.PlayerDownloadManagerImpl
import ru.renritec.player.offline.impls.notifications.DownloadNotificationHelper
import ru.renritec.player.offline.impls.notifications.DownloadNotificationManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService

/**
 * Сервис для управления загрузками контента.
 */
public object PlayerDownloadService {

    /**
     * Конфигурация сервиса. Должна быть установлена перед использованием.
     */
    public var config: DownloadServiceConfig by Delegates.notNull()

    /**
     * Becomes true only as the last step of initialize, so a check that passes means every notNull
     * property below has been assigned; reading one of them earlier throws from Delegates.notNull.
     */
    val isInitialized = AtomicBoolean(false)

    /**
     * Кеш для хранения загруженных файлов.
     */
    public var cache: Cache by Delegates.notNull()

    /**
     * Менеджер загрузок.
     */
    public var downloadManager: PlayerDownloadManager by Delegates.notNull()

    /**
     * База данных для хранения метаданных загрузок.
     */
    public var databaseProvider: DatabaseProvider by Delegates.notNull()

    /**
     * Фабрика для загрузки контента из сети.
     */
    public var httpDataSourceFactory: HttpDataSource.Factory by Delegates.notNull()

    /**
     * Фабрика для загрузки контента (с поддержкой кеша).
     */
    public var offlineDataSourceFactory: DataSource.Factory by Delegates.notNull()

    /**
     * ExoPlayer DownloadManager.
     */
    public var exoDownloadManager: DownloadManager by Delegates.notNull()

    /**
     * Инициализирует сервис с переданной конфигурацией.
     *
     * @param context Контекст приложения
     * @param config Конфигурация сервиса
     */
    @Synchronized
    public fun initialize(
        context: Context,
        config: DownloadServiceConfig
    ) {
        // Once initialized, later calls do nothing, and a different config passed to them is
        // ignored. With @Synchronized, a concurrent second caller waits for the first call and
        // then returns here.
        if (isInitialized.get()) return

        // The long-lived components get the application context rather than whichever context the
        // caller passed in.
        val applicationContext = context.applicationContext

        this.config = config

        // Инициализируем базу данных
        this.databaseProvider = config.databaseProviderFactory.create(applicationContext)

        // Инициализируем фабрики источников данных
        this.httpDataSourceFactory = config.httpDataSourceFactory.create()

        // Инициализируем кеш
        this.cache = config.cacheFactory.create(
            applicationContext,
            config.downloadDirectory,
            config.downloadContentPath,
            databaseProvider
        )

        // The steps must keep this order: the cache needs databaseProvider, and this factory needs
        // both the cache and httpDataSourceFactory, so reading any of them before assignment would
        // throw.
        this.offlineDataSourceFactory = config.offlineDataSourceFactory.create(
            applicationContext,
            cache,
            httpDataSourceFactory
        )

        // Downloads run on a fixed pool of six threads; how many run at once is capped separately
        // by maxParallelDownloads below.
        this.exoDownloadManager = DownloadManager(
            applicationContext,
            databaseProvider,
            cache,
            httpDataSourceFactory,
            Executors.newFixedThreadPool(6)
        )
        // These requirements stay in force until setRequirements replaces them.
        exoDownloadManager.requirements = config.requirements
        exoDownloadManager.maxParallelDownloads = config.maxParallelDownloads


        // Создаем PlayerDownloadManager
        this.downloadManager = PlayerDownloadManagerImpl(
            context = applicationContext,
            trackSelector = config.trackSelector,
            licenseFetcher = config.licenseFetcher,
            exoDownloadManager = exoDownloadManager,
            downloadDirectoryPath = config.downloadDirectory.path,
            exoSettings = config.defaultRenderersFactory,
            playerDataSourceFactory = offlineDataSourceFactory,
        )

        // Set last so that the guarded getters accept calls only after every field above is in
        // place.
        isInitialized.set(true)
    }

    /**
     * Returns the same value as config, but fails with an explicit message before initialize. Java
     * callers see it as getConfigJvm.
     */
    public val configJvm: DownloadServiceConfig
        @JvmName("getConfigJvm")
        get() {
            if (!isInitialized.get()) {
                throw IllegalStateException("PlayerDownloadService not initialized")
            }
            return config
        }

    public val downloadManagerJvm: PlayerDownloadManager
        @JvmName("getDownloadManagerJvm")
        get() {
            if (!isInitialized.get()) {
                throw IllegalStateException("PlayerDownloadService not initialized")
            }
            return downloadManager
        }

    /**
     * Changes only the Media3 manager's requirements; config.requirements keeps its original
     * value.
     */
    public fun setRequirements(requirements: Requirements) {
        if (!isInitialized.get()) {
            throw IllegalStateException("PlayerDownloadService not initialized")
        }
        exoDownloadManager.requirements = requirements
    }

    public val exoDownloadManagerJvm: DownloadManager
        @JvmName("getExoDownloadManagerJvm")
        get() {
            if (!isInitialized.get()) {
                throw IllegalStateException("PlayerDownloadService not initialized")
            }
            return exoDownloadManager
        }

    /**
     * Notifications of the running [ExoPlayerDownloadService]; set while the service lives.
     */
    private var notificationManager: DownloadNotificationManager? = null

    /**
     * Reads exoDownloadManager and config, so initialize must have run first. Terminal
     * notifications are enabled before the manager is stored.
     */
    internal fun onServiceCreate(service: DownloadService) {
        notificationManager = DownloadNotificationManager(
            downloadService = service,
            exoDownloadManager = exoDownloadManager,
            notificationHelper = DownloadNotificationHelper(service),
            notificationFactory = config.notificationFactory,
            notificationBitmapPreloader = config.notificationBitmapPreloader,
            notificationForegroundId = config.notificationForegroundId,
        ).also { it.enableTerminalNotifications() }
    }

    internal fun onServiceDestroy() {
        // After this, getForegroundNotification throws until the service is created again.
        notificationManager = null
    }

    /**
     * checkNotNull throws IllegalStateException with this message if no service has been created
     * or it has already been destroyed.
     */
    internal fun getForegroundNotification(downloads: List<Download>, notMetRequirements: Int): Notification =
        checkNotNull(notificationManager) { "ExoPlayerDownloadService not created" }
            .getForegroundNotificationForService(downloads, notMetRequirements)

    /**
     * Actions of the notification buttons (DownloadNotificationReceiver); a download that could
     * not be read from the intent is ignored.
     */
    internal fun removeDownload(context: Context?, download: DownloadWrapper?) {
        download ?: return
        // Unlike cancelDownload, this passes no inForeground flag. Because it goes through
        // downloadManagerJvm, it throws if initialize has not run.
        downloadManagerJvm.removeDownload(download.toKey())
    }

    internal fun cancelDownload(context: Context?, download: DownloadWrapper?, inForeground: Boolean) {
        download ?: return
        // Cancelling removes the download, in the same way as removeDownload, but passes the
        // inForeground flag along.
        downloadManagerJvm.removeDownload(download.toKey(), inForeground)
    }

    internal fun stopDownload(context: Context?, download: DownloadWrapper?, inForeground: Boolean) {
        download ?: return
        // Stopping pauses the download and does not remove it.
        downloadManagerJvm.pauseDownload(download.toKey(), inForeground)
    }

    /**
     * A wrapper with videoId v1 and playlistId p1 becomes Playlist(v1, p1), while a null
     * playlistId gives Video(v1).
     */
    private fun DownloadWrapper.toKey(): PlayerDownloadManager.DownloadKey =
        playlistId?.let { PlayerDownloadManager.DownloadKey.Playlist(videoId, it) }
            ?: PlayerDownloadManager.DownloadKey.Video(videoId)
}
