/*
 * Supplies media data-source factories for playback, preferring a cache-backed factory that a
 * background IO coroutine builds once, starting at construction. Until that coroutine stores its
 * result, getDataSourceFactory returns a plain fallback factory over the same HTTP factory, so
 * early callers never wait. Both paths share networkFactory and the timeoutConfig transfer
 * listener. The two mutexes stop the cache instance and the cache-backed factory from being
 * created twice.
 */
package ru.ralratix.feed.player.cache

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.c_2
import context.ContextProvider
import logging.Logger
import simplecache.SdkSimpleCacheProvider
import timeout.TimeoutDataSource
import connection.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataSourceConfigurationImpl(
    private val contextProvider: ContextProvider,
    private val connectionManager: ConnectionManager,
    private val logger: Logger,
    private val sdkSimpleCache: SdkSimpleCacheProvider,
) : DataSourceConfiguration {

    private var simpleCache: c_2? = null
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null

    /**
     * Declared above networkFactory because properties initialize in declaration order, and
     * networkFactory's initializer registers this object as its transfer listener.
     */
    override val timeoutConfig =
        TimeoutDataSource(contextProvider.context?.applicationContext, HashMap<Int, Long>(8).apply {
            put(0, 1000000L)
            put(2, C.TIME_UNSET)
            put(3, C.TIME_UNSET)
            put(4, C.TIME_UNSET)
            put(5, C.TIME_UNSET)
            put(10, C.TIME_UNSET)
            put(9, C.TIME_UNSET)
            put(7, C.TIME_UNSET)
        })

    /**
     * Lazy, so networkFactory, which is declared below, is already initialized by the first
     * access.
     */
    override val defaultHttpFactory: DefaultDataSource.Factory by lazy {
        DefaultDataSource.Factory(
            contextProvider.context,
            networkFactory
        )
    }

    private val networkFactory = DefaultHttpDataSource.Factory().apply {
        setAllowCrossProtocolRedirects(true)
        setTransferListener(timeoutConfig)
        // Connectivity is checked only once, at construction; if offline then, both timeouts keep
        // the factory defaults for the life of this object.
        if (connectionManager.isOnline()) {
            setConnectTimeoutMs(15000)
            setReadTimeoutMs(15000)
        }

    }

    private val fallbackFactory by lazy {
        DefaultDataSource.Factory(
            contextProvider.context,
            networkFactory
        ).apply {
            setTransferListener(timeoutConfig)
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val cacheLock = Mutex()
    private val sourceLock = Mutex()

    init {
        // The cache-backed factory is built in the background; until then the fallback is served.
        scope.launch {
            // Runs only once; if it yields null, the fallback is served from then on because
            // nothing retries.
            cacheDataSourceFactory = buildCacheDataSourceFactory()
        }
    }

    @OptIn(UnstableApi::class)
    private suspend fun buildCacheDataSourceFactory(): CacheDataSource.Factory? {
        if (simpleCache == null) {
            cacheLock.withLock {
                // Checked again under the lock so two concurrent callers fetch the instance only
                // once.
                if (simpleCache == null) {
                    simpleCache = sdkSimpleCache.getInstance()
                }
            }
        }
        // Without a cache instance no cache-backed factory can be built, so callers keep getting
        // the fallback.
        val cache = simpleCache ?: return null
        // Reuses a factory that is already built; otherwise it builds one under sourceLock and
        // rechecks, so only one is ever created.
        return cacheDataSourceFactory ?: run {
            sourceLock.withLock {
                if (cacheDataSourceFactory == null) {
                    cacheDataSourceFactory = createCacheDataSourceFactory(cache)
                }
            }
            cacheDataSourceFactory
        }
    }

    @OptIn(UnstableApi::class)
    override fun getDataSourceFactory(): DataSource.Factory {
        // A caller that already got the fallback keeps it; later calls get the cache-backed
        // factory once it is stored.
        return cacheDataSourceFactory ?: fallbackFactory
    }
    
    @UnstableApi
    private fun createCacheDataSourceFactory(cache: c_2): CacheDataSource.Factory? {

        return try {
            CacheDataSource.Factory().apply {
                setCache(cache)
                setUpstreamDataSourceFactory(networkFactory)
                setUpstreamPriority(-1000)
                // Data written to the cache is split into fragments of 512 * 1024 = 524288 bytes.
                setCacheWriteDataSinkFactory(
                    CacheDataSink.Factory()
                        .setCache(cache)
                        .setFragmentSize(512L * 1024)
                        .setBufferSize(-1)
                )
                setFlags(0)
            }
        } catch (e: Exception) {
            logger.error("Couldn't initialize CacheDataSource.Factory",
                "DataSourceConfiguration", e
            )
            null
        }
    }
}
