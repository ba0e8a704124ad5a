/*
 * Gathers the settings the offline download service uses into one config object, which callers
 * read but cannot build directly. The nested Builder fills in a default for every field left
 * unset. The four nested fun interfaces are factories for the cache, the HTTP upstream, the
 * database provider and the cache-backed offline data source. Each factory gets its default
 * through a companion invoke operator. build() also initializes the track selector, bitmap
 * preloader and notification factory with the application context, so the returned config is ready
 * to use.
 */
package ru.renritec.player.offline.core

import android.content.Context
import androidx.annotation.StringRes
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.scheduler.Requirements
import java.io.File
import ru.renritec.player.offline.R
import ru.renritec.player.offline.impls.license.WidevineOfflineLicenseFetcher
import ru.renritec.player.offline.impls.notifications.SimpleDownloadNotificationFactory
import ru.renritec.player.offline.impls.notifications.StubNotificationBitmapPreloader
import ru.renritec.player.offline.impls.selector.SimpleDownloadTrackSelector

/**
 * The constructor is private, so instances come only from Builder.build(), after every nullable
 * builder field has been replaced by a concrete value.
 */
class DownloadServiceConfig private constructor(
    val jobId: Int,

    maxParallelDownloads: Int,

    val cacheFactory: CacheFactory,
    /**
     * Директория, для хранения файлов + кэша
     */
    val downloadDirectory: File,
    /**
     * Директория, где хранятся закачанные oline-файлы
     */
    val downloadContentPath: String?,
    val requirements: Requirements,
    val trackSelector: DownloadTrackSelector,
    val licenseFetcher: OfflineLicenseFetcher,
    val notificationFactory: DownloadNotificationFactory,
    val notificationBitmapPreloader: NotificationBitmapPreloader,
    val notificationChannelId: String,
    @StringRes val notificationChannelNameResourceId: Int,
    @StringRes val notificationChannelDescriptionResourceId: Int,
    val notificationForegroundId: Int,

    /**
     * Интервал обновления нативных нотификаций загрузки в миллисекундах.
     */
    val notificationForegroundUpdateIntervalMs: Long,

    /**
     * Фабрика для создания DataSource.Factory для аутентификации и кастомизации запроса загрузки
     */
    val httpDataSourceFactory: HttpDataSourceFactory,
    val databaseProviderFactory: DatabaseProviderFactory,
    val offlineDataSourceFactory: OfflineDataSourceFactory,
    val defaultHlsAudioBitrate: Int,

    val defaultRenderersFactory: RenderersFactory?,
) {

    /**
     * This is backed by the constructor parameter and can be set only inside this class, so
     * callers see a read-only value. The Builder has already clamped it to zero or more.
     */
    var maxParallelDownloads: Int = maxParallelDownloads
        private set

    /**
     * The Builder stores context.applicationContext rather than the given context, so a config
     * kept by a long-lived service does not hold on to an Activity.
     */
    class Builder(context: Context) {

        private val applicationContext: Context = context.applicationContext

        private var jobId: Int = 1
        /**
         * Up to three downloads run at once unless setMaxParallelDownloads changes it.
         */
        private var maxParallelDownloads: Int = 3
        private var downloadDirectory: File? = null
        /**
         * This relative path is joined onto downloadDirectory by the default CacheFactory, for
         * example <files dir>/downloads.
         */
        private var downloadContentPath: String? = "downloads"
        private var requirements: Requirements? = null
        private var cacheFactory: CacheFactory? = null
        private var httpDataSourceFactory: HttpDataSourceFactory? = null
        private var databaseProviderFactory: DatabaseProviderFactory? = null
        private var offlineDataSourceFactory: OfflineDataSourceFactory? = null
        private var defaultHlsAudioBitrate: Int = 65000

        private var trackSelector: DownloadTrackSelector? = null
        private var licenseFetcher: OfflineLicenseFetcher? = null

        private var notificationFactory: DownloadNotificationFactory? = null
        private var notificationBitmapPreloader: NotificationBitmapPreloader =
            StubNotificationBitmapPreloader()
        private var notificationForegroundId = 123456
        /**
         * Foreground notifications refresh once a second by default (1000 ms).
         */
        private var notificationForegroundUpdateIntervalMs = 1000L
        private var notificationChannelId: String = "player_downloading_notifications_channel"

        @StringRes
        private var notificationChannelNameResourceId: Int =
            R.string.player_download_notification_channel_name

        @StringRes
        private var notificationChannelDescriptionResourceId: Int =
            R.string.player_download_notification_channel_description

        /**
         * This is created eagerly when the Builder is constructed, with extension renderers
         * switched on, and it is passed into the config unchanged.
         */
        private var defaultRenderersFactory: RenderersFactory? =
            DefaultRenderersFactory(applicationContext)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        /**
         * @see maxParallelDownloads
         */
        fun setMaxParallelDownloads(count: Int) = apply {
            // Negative counts clamp to zero, so -2 becomes 0 while 5 stays 5.
            this.maxParallelDownloads = count.coerceAtLeast(0)
        }

        fun setTrackSelector(selector: DownloadTrackSelector) = apply {
            this.trackSelector = selector
        }

        fun setNotificationFactory(
            factory: DownloadNotificationFactory
        ) = apply {
            this.notificationFactory = factory
        }

        fun setNotificationBitmapPreloader(
            preloader: NotificationBitmapPreloader
        ) = apply {
            this.notificationBitmapPreloader = preloader
        }

        fun setNotificationChannelName(
            @StringRes name: Int
        ) = apply {
            this.notificationChannelNameResourceId = name
        }

        fun setNotificationChannelDescription(
            @StringRes description: Int
        ) = apply {
            this.notificationChannelDescriptionResourceId = description
        }

        fun build(): DownloadServiceConfig {
            // Every null field gets its default here. downloadDirectory falls back to the app's
            // external files directory, and to internal filesDir when getExternalFilesDir returns
            // null, for example when external storage is unavailable.
            return DownloadServiceConfig(
                jobId,
                maxParallelDownloads,
                cacheFactory ?: CacheFactory(),
                downloadDirectory
                    ?: applicationContext.getExternalFilesDir(null)
                    ?: applicationContext.filesDir,
                downloadContentPath,
                requirements ?: Requirements(Requirements.NETWORK),
                trackSelector ?: SimpleDownloadTrackSelector(),
                licenseFetcher ?: WidevineOfflineLicenseFetcher(),
                notificationFactory ?: SimpleDownloadNotificationFactory(),
                notificationBitmapPreloader,
                notificationChannelId,
                notificationChannelNameResourceId,
                notificationChannelDescriptionResourceId,
                notificationForegroundId,
                notificationForegroundUpdateIntervalMs,
                httpDataSourceFactory ?: HttpDataSourceFactory(),
                databaseProviderFactory ?: DatabaseProviderFactory(),
                offlineDataSourceFactory ?: OfflineDataSourceFactory(),
                defaultHlsAudioBitrate,
                defaultRenderersFactory,
            ).apply {
                // Inside apply these names resolve to the new config's properties, so the defaults
                // chosen above are initialized too. The preloader is initialized before it is
                // handed to the notification factory, which keeps a reference to it.
                trackSelector.initialize(applicationContext)
                notificationBitmapPreloader.initialize(applicationContext)
                notificationFactory.initialize(
                    applicationContext,
                    notificationChannelId,
                    notificationBitmapPreloader,
                )
            }
        }

    }

    /**
     * This builds the Cache that downloaded media is written into; the caller passes the
     * directory, the relative content path and the database provider that indexes the cache.
     */
    fun interface CacheFactory {

        fun create(
            context: Context,
            downloadDirectory: File,
            downloadContentPath: String?,
            databaseProvider: DatabaseProvider,
        ): Cache

        companion object {
            /**
             * The invoke operator lets CacheFactory() read like a constructor call that returns
             * the default implementation; internal keeps that shortcut inside the module.
             */
            internal operator fun invoke(): CacheFactory {
                return object :
                    CacheFactory {

                    override fun create(
                        context: Context,
                        downloadDirectory: File,
                        downloadContentPath: String?,
                        databaseProvider: DatabaseProvider,
                    ): Cache {
                        // A size limit of Long.MAX_VALUE means the evictor never removes entries
                        // for exceeding a size budget.
                        val cacheEvictor = LeastRecentlyUsedCacheEvictor(Long.MAX_VALUE)
                        val downloadContentDirectory =
                            File(downloadDirectory, downloadContentPath)
                        // SimpleCache stores media files under
                        // downloadDirectory/downloadContentPath and keeps its index in the given
                        // database provider.
                        return SimpleCache(
                            downloadContentDirectory,
                            cacheEvictor,
                            databaseProvider,
                        )
                    }

                }
            }
        }
    }

    /**
     * This supplies the HTTP factory that the offline data source uses as its upstream for network
     * reads.
     */
    fun interface HttpDataSourceFactory {

        fun create(): HttpDataSource.Factory

        companion object {
            internal operator fun invoke(): HttpDataSourceFactory {
                return object :
                    HttpDataSourceFactory {

                    override fun create(): HttpDataSource.Factory {
                        // This is a plain DefaultHttpDataSource.Factory with no transfer listener
                        // attached.
                        return DefaultHttpDataSource.Factory()
                            .setTransferListener(null)
                    }

                }
            }

        }
    }

    /**
     * This creates the DatabaseProvider that the default CacheFactory passes to SimpleCache for
     * its index.
     */
    fun interface DatabaseProviderFactory {

        fun create(context: Context): DatabaseProvider

        companion object {
            internal operator fun invoke(): DatabaseProviderFactory {
                return object :
                    DatabaseProviderFactory {

                    override fun create(context: Context): DatabaseProvider {
                        // StandaloneDatabaseProvider opens its own SQLite database through the
                        // given context.
                        return StandaloneDatabaseProvider(context)
                    }

                }
            }
        }
    }

    /**
     * This combines the cache and the HTTP upstream into the DataSource.Factory used for offline
     * content.
     */
    fun interface OfflineDataSourceFactory {

        fun create(
            context: Context,
            cache: Cache,
            httpDataSourceFactory: HttpDataSource.Factory,
        ): DataSource.Factory

        companion object {
            internal operator fun invoke(): OfflineDataSourceFactory {
                return object :
                    OfflineDataSourceFactory {

                    override fun create(
                        context: Context,
                        cache: Cache,
                        httpDataSourceFactory: HttpDataSource.Factory,
                    ): DataSource.Factory {
                        // Reads are served from the cache and fall back to the HTTP upstream on a
                        // miss. FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS makes requests with an
                        // unset length skip the cache and go straight upstream.
                        return CacheDataSource
                            .Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(httpDataSourceFactory)
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS)
                    }

                }
            }
        }
    }

    companion object
}
