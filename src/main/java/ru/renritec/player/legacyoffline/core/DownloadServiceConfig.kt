/*
 * Collects the settings a download service needs and fills anything left unset with defaults when
 * the Builder's build() is called. The nested factory interfaces create the download pipeline's
 * objects. The cache factory needs a DatabaseProvider, so the database provider factory must run
 * first. The player data source factory needs both the Cache and an HttpDataSource.Factory, so it
 * runs after the cache and HTTP factories. Each factory interface has an internal invoke()
 * operator, so code in the module can write a call like CacheFactory() to get the default
 * implementation.
 */
package ru.renritec.player.legacyoffline.core

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import ru.renritec.player.legacyoffline.R
import ru.renritec.player.legacyoffline.impls.license.OnlyManifestOfflineLicenseFetcher
import ru.renritec.player.legacyoffline.impls.notifications.SimpleDownloadNotificationFactory
import ru.renritec.player.legacyoffline.impls.selector.SimpleDownloadTrackSelector

/**
 * Класс, содержащий конфигурацию [DownloadService].
 */
class DownloadServiceConfig private constructor(
    /** id Job-а в [JobScheduler]. По умолчанию 1.*/
    val jobId: Int,
    /** Максимальное кол-во одновременно выполняемых закачек. По умолчанию 3. */
    val maxParallelDownloads: Int,
    /** Фабрика создания кеша [Cache]. */
    val cacheFactory: CacheFactory,
    /** Директория хранения файлов плеера. */
    val downloadDirectory: File,
    /** Путь до директории, в которой будут храниться подкатегории загружаемого контента. */
    val downloadContentPath: String,
    /** Запускается ли foreground notification из foreground service или ему нужно просто уметь отображать notification. */
    val isForeground: Boolean,
    /** Стратегия выбора контента, который нужно загрузить. */
    val trackSelector: DownloadTrackSelector,
    /** Стратегия получения офлайн лицензии для контента, требующего DRM защиты. */
    val licenseFetcher: OfflineLicenseFetcher,
    /** Фабрика создания уведомлений для скачивания. */
    val notificationFactory: DownloadNotificationFactory,
    /** Id канала, в котором отображаются уведомления. */
    val notificationChannelId: String,
    /** Название канала, в котором отображаются уведомления. */
    val notificationChannelNameResourceId: Int,
    /** Описание канала, в котором отображаются уведомления. */
    val notificationChannelDescriptionResourceId: Int,
    /** Id текущего foreground уведомления. По умолчанию 123456. */
    val notificationForegroundId: Int,
    /** Интервал обновления foreground уведомления. */
    val notificationForegroundUpdateIntervalMs: Long,
    /** Фабрика создания источника получения серверных данных. По умолчанию использует кукис. */
    val httpDataSourceFactory: HttpDataSourceFactory,
    /** Фабрика создания БД для плеера. По умолчанию создается [StandaloneDatabaseProvider]. */
    val databaseProviderFactory: DatabaseProviderFactory,
    /** Фабрика создания [DataSource], который используется [DownloadService]. По умолчанию [CacheDataSource] без записи в кеш. */
    val playerDataSourceFactory: PlayerDataSourceFactory,
    /** Фабрика рендеров. От него зависят поддерживаемые треки. По умолчанию: [DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON] */
    val defaultRenderersFactory: RenderersFactory?
) {

    /**
     * Starts with non-null defaults for scalar settings and null for most collaborators, and
     * resolves each null collaborator to its default inside build().
     */
    class Builder(
        private val applicationContext: Context
    ) {
        private var jobId: Int = 1
        private var maxParallelDownloads: Int = 3
        private var cacheFactory: CacheFactory? = null
        private var downloadDirectory: File? = null
        private var trackSelector: DownloadTrackSelector? = null
        private var licenseFetcher: OfflineLicenseFetcher? = null
        private var notificationFactory: DownloadNotificationFactory? = null
        private var notificationForegroundId: Int = 123456
        /**
         * One second, from 1 × 1000 ms.
         */
        private var notificationForegroundUpdateIntervalMs: Long = 1L * 1_000L
        /**
         * The same channel id goes to the default notification factory and to the config, so the
         * notifications and the channel stay matched.
         */
        private var notificationChannelId = "player_downloading_notifications_channel"
        private var notificationChannelNameResourceId: Int =
            R.string.player_download_notification_channel_name
        private var notificationChannelDescriptionResourceId: Int =
            R.string.player_download_notification_channel_description
        /**
         * A path relative to downloadDirectory; the default CacheFactory appends it as a
         * subdirectory.
         */
        private var downloadContentPath: String = "downloads"
        private var httpDataSourceFactory: HttpDataSourceFactory? = null
        private var databaseProviderFactory: DatabaseProviderFactory? = null
        private var playerDataSourceFactory: PlayerDataSourceFactory? = null
        /**
         * This is built eagerly with the application context and is nullable, so build() passes it
         * through as is, with no fallback.
         */
        private var defaultRenderersFactory: RenderersFactory? = DefaultRenderersFactory(
            applicationContext
        ).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        /**
         * Установка [DownloadTrackSelector] для выбора дорожек. **/
        fun setTrackSelector(selector: DownloadTrackSelector) = apply {
            // apply returns this Builder, so setter calls can be chained before build().
            this.trackSelector = selector
        }

        /**
         * A custom value wins over a default through each elvis operator. The download directory
         * prefers app-specific external storage, and getExternalFilesDir returns null when that
         * storage is unavailable, so it then falls back to internal filesDir. With the default
         * notificationForegroundId of 123456, isForeground is true; a value of 0 would make it
         * false.
         */
        fun build(): DownloadServiceConfig {
            return DownloadServiceConfig(
                jobId = jobId,
                cacheFactory = cacheFactory ?: CacheFactory(),
                downloadDirectory = downloadDirectory ?: (applicationContext.getExternalFilesDir(
                    null
                )
                    ?: applicationContext.filesDir),
                downloadContentPath = downloadContentPath,
                maxParallelDownloads = maxParallelDownloads,
                // Foreground-режим включён, если задан id foreground уведомления.
                isForeground = notificationForegroundId != 0,
                trackSelector = trackSelector ?: SimpleDownloadTrackSelector(applicationContext),
                licenseFetcher = licenseFetcher ?: OnlyManifestOfflineLicenseFetcher(),
                notificationFactory = notificationFactory
                    ?: SimpleDownloadNotificationFactory(
                        applicationContext,
                        notificationChannelId
                    ),
                notificationForegroundId = notificationForegroundId,
                notificationForegroundUpdateIntervalMs = notificationForegroundUpdateIntervalMs,
                notificationChannelId = notificationChannelId,
                notificationChannelNameResourceId = notificationChannelNameResourceId,
                notificationChannelDescriptionResourceId = notificationChannelDescriptionResourceId,
                httpDataSourceFactory = httpDataSourceFactory ?: HttpDataSourceFactory(),
                databaseProviderFactory = databaseProviderFactory ?: DatabaseProviderFactory(),
                playerDataSourceFactory = playerDataSourceFactory ?: PlayerDataSourceFactory(),
                defaultRenderersFactory = defaultRenderersFactory
            )
        }
    }

    private companion object

    /** Фабрика создания [Cache], в который будет происходить загрузка. */
    interface CacheFactory {

        /**
         * Receives the directory parts separately so an implementation decides the final layout,
         * plus the DatabaseProvider that backs the cache index.
         */
        fun create(
            context: Context,
            downloadDirectory: File,
            downloadContentPath: String,
            databaseProvider: DatabaseProvider
        ): Cache

        companion object {
            internal operator fun invoke(): CacheFactory = object : CacheFactory {
                override fun create(
                    context: Context,
                    downloadDirectory: File,
                    downloadContentPath: String,
                    databaseProvider: DatabaseProvider
                ): Cache {
                    // For example, with the default path "downloads", content goes to
                    // <downloadDirectory>/downloads.
                    val contentDirectory = File(downloadDirectory, downloadContentPath)
                    // NoOpCacheEvictor never removes entries on its own, so downloaded content
                    // stays until it is removed explicitly. SimpleCache allows only one instance
                    // per directory at a time, so callers should create the cache once and reuse
                    // it.
                    return SimpleCache(contentDirectory, NoOpCacheEvictor(), databaseProvider)
                }
            }
        }
    }

    /** Фабрика для создания объекта HttpDataSourceFactory. */
    interface HttpDataSourceFactory {
        fun create(): HttpDataSource.Factory

        companion object {
            internal operator fun invoke(): HttpDataSourceFactory = object : HttpDataSourceFactory {
                override fun create(): HttpDataSource.Factory {
                    // Installs a process-wide default CookieHandler, which HttpURLConnection-based
                    // DefaultHttpDataSource consults, so cookies set by a server are sent back on
                    // later requests. runCatching swallows any failure here, for example a
                    // SecurityException, so creating the factory still succeeds without cookie
                    // support. Each create() call replaces the handler with a new, empty
                    // CookieManager.
                    runCatching {
                        val manager = CookieManager()
                        // ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches the
                        // server that sent them.
                        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                        CookieHandler.setDefault(manager)
                    }
                    return DefaultHttpDataSource.Factory()
                }
            }
        }
    }

    /** Фабрика для создания объекта DatabaseProvider. */
    interface DatabaseProviderFactory {
        fun create(context: Context): DatabaseProvider

        companion object {
            internal operator fun invoke(): DatabaseProviderFactory = object : DatabaseProviderFactory {
                // A new provider is built on each call, so callers should keep and share one
                // instance.
                override fun create(context: Context): DatabaseProvider =
                    StandaloneDatabaseProvider(context)
            }
        }
    }

    /** Фабрика для создания источника данных для воспроизведения офлайн закачек. */
    interface PlayerDataSourceFactory {
        fun create(
            context: Context,
            cache: Cache,
            httpDataSourceFactory: HttpDataSource.Factory
        ): DataSource.Factory

        companion object {
            internal operator fun invoke(): PlayerDataSourceFactory = object : PlayerDataSourceFactory {
                override fun create(
                    context: Context,
                    cache: Cache,
                    httpDataSourceFactory: HttpDataSource.Factory
                ): DataSource.Factory {
                    // DefaultDataSource handles local file, asset and content URIs itself and
                    // delegates http(s) URIs to the given HTTP factory.
                    val upstreamFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
                    // Reads are served from the cache first and go upstream on a miss. A null
                    // write sink means data fetched from the network during playback is never
                    // stored in the cache. FLAG_IGNORE_CACHE_ON_ERROR makes a read that hits a
                    // cache error skip the cache and read upstream instead.
                    return CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setCacheWriteDataSinkFactory(null)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                }
            }
        }
    }
}
