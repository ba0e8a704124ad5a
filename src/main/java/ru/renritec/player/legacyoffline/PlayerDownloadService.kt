/*
 * Builds the offline download stack once, from a DownloadServiceConfig, and shares its parts for
 * the whole process. initialize creates objects in dependency order: the database provider, then
 * the HTTP factory, then the cache (which needs the provider), then the player data source factory
 * (which needs the cache and HTTP factory), then the ExoPlayer DownloadManager, and last the
 * PlayerDownloadManager that wraps it. Each public getter checks the shared isInitialized flag and
 * throws IllegalStateException until initialize has finished.
 */
package ru.renritec.player.legacyoffline

import android.content.Context
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import ru.renritec.player.legacyoffline.core.DownloadServiceConfig
import ru.renritec.player.legacyoffline.core.DownloadTrackSelector
import ru.renritec.player.legacyoffline.core.OfflineLicenseFetcher
import ru.renritec.player.legacyoffline.core.PlayerDownloadManager
import ru.renritec.player.legacyoffline.impls.service.ExoPlayerDownloadService

object PlayerDownloadService {
    /**
     * This flag is set only as the last step of initialize. If initialize throws partway, the flag
     * stays false, getters keep throwing and a later call rebuilds everything.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Delegates.notNull throws if a field is read before it is assigned. The getters check
     * isInitialized first, so callers get the clearer not-initialized error instead.
     */
    private var downloadManager: PlayerDownloadManager by Delegates.notNull()
    private var exoDownloadManager: DownloadManager by Delegates.notNull()
    private var playerDataSourceFactory: DataSource.Factory by Delegates.notNull()
    private var httpDataSourceFactory: HttpDataSource.Factory by Delegates.notNull()
    private var databaseProvider: DatabaseProvider by Delegates.notNull()
    private var config: DownloadServiceConfig by Delegates.notNull()
    private var cache: Cache by Delegates.notNull()

    @Synchronized
    fun initialize(applicationContext: Context, config: DownloadServiceConfig){
        if (isInitialized.get()) return

        this.config = config

        databaseProvider = config.databaseProviderFactory.create(applicationContext)
        httpDataSourceFactory = config.httpDataSourceFactory.create()
        val cacheFactory: DownloadServiceConfig.CacheFactory = config.cacheFactory
        cache = cacheFactory.create(
            context = applicationContext,
            downloadDirectory = config.downloadDirectory,
            downloadContentPath = config.downloadContentPath,
            databaseProvider = databaseProvider
        )
        // Playback reads through the same cache that downloads write into, so downloaded content
        // can be played from the cache.
        playerDataSourceFactory = config.playerDataSourceFactory.create(applicationContext, cache, httpDataSourceFactory)
        // The executor's thread count equals maxParallelDownloads, matching the limit set just
        // below. Executors.newFixedThreadPool throws IllegalArgumentException if that value is
        // zero or negative.
        exoDownloadManager = DownloadManager(
            applicationContext,
            databaseProvider,
            cache,
            httpDataSourceFactory,
            Executors.newFixedThreadPool(config.maxParallelDownloads)
        )

        val isForeground = config.isForeground
        val downloadTrackSelector: DownloadTrackSelector = config.trackSelector
        val offlineLicenceFetcher: OfflineLicenseFetcher  = config.licenseFetcher
        val downloadDir = config.downloadDirectory
        val renderersFactory: RenderersFactory?  = config.defaultRenderersFactory
        // Only the directory's path string is handed to PlayerDownloadManager.
        val downloadDirectory = downloadDir.path

        exoDownloadManager.setMaxParallelDownloads(config.maxParallelDownloads)
        downloadManager = PlayerDownloadManager(
            context = applicationContext,
            foreground = isForeground,
            trackSelector = downloadTrackSelector,
            licenseFetcher = offlineLicenceFetcher,
            exoDownloadManager = exoDownloadManager,
            downloadDirectoryPath = downloadDirectory,
            renderersFactory = renderersFactory,
            playerDataSourceFactory = playerDataSourceFactory,
        )

        // Setting the flag last ensures getters see only a fully built set of fields.
        isInitialized.set(true)
    }

    val downloadManagerJvm: PlayerDownloadManager
        @JvmName("getDownloadManagerJvm")
        get() {
            if (!isInitialized.get()) throw IllegalStateException("PlayerDownloadService not initialized")
            return downloadManager
        }

    val playerDataSourceFactoryJvm: DataSource.Factory
        @JvmName("getPlayerDataSourceFactoryJvm")
        get() {
            if (!isInitialized.get()) throw IllegalStateException("PlayerDownloadService not initialized")
            return playerDataSourceFactory
        }

    val exoDownloadManagerJvm: DownloadManager
        @JvmName("getExoDownloadManagerJvm")
        get() {
            if (!isInitialized.get()) throw IllegalStateException("PlayerDownloadService not initialized")
            return exoDownloadManager
        }

    val configJvm: DownloadServiceConfig
        @JvmName("getConfigJvm")
        get() {
            if (!isInitialized.get()) throw IllegalStateException("PlayerDownloadService not initialized")
            return config
        }
}
