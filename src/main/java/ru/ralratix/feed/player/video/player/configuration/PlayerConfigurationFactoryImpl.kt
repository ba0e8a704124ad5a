/*
 * Builds the ExoPlayer setup for the feed. One MediaPreloader, created when the factory is built
 * from the feed media source factory, the renderers and a load control, backs both
 * preloadController and every PlayerConfiguration returned here. The controller forwards each
 * request to that preloader on an IO coroutine. createPlayerConfiguration wraps the same preloader
 * in a PreloadingMediaSourceFactory, with the default factory passed alongside as the actual item
 * factory. Declaration order matters, since the preloader reads fields initialized above it.
 */
package ru.ralratix.feed.player.video.player.configuration

import androidx.media3.exoplayer.DefaultLoadControl
import c2.C1_2
import com.google.common.base.Preconditions
import context.ContextProvider
import controller.MediaItemPreloadController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import mediasource.FeedMediaSourceFactory
import mediasource.PreloadTracker
import remote.RemoteDataSourceConfig
import request.PreloadRequest
import ru.renritec.player.plugin.renritec.shorts.feed.channel.data.network.ChannelNetworkClient
import ru.ralratix.feed.player.cache.DataSourceConfiguration
import ru.ralratix.feed.player.video.player.preloader.media.MediaPreloader
import ru.ralratix.feed.player.video.player.preloader.media.MediaPreloaderSource
import ru.ralratix.feed.player.video.player.preloader.media.PreloadingMediaSourceFactory
import w2.g_2

internal class PlayerConfigurationFactoryImpl(
    private val contextProvider: ContextProvider,
    private val dataSourceConfiguration: DataSourceConfiguration,
    private val remoteDataSourceConfig: RemoteDataSourceConfig,
    private val logger: Logger
) : PlayerConfigurationFactory {
    /**
     * Reading .value in the initializers below forces this lazy while the factory is being
     * constructed, so the provider runs at construction time rather than on first use.
     */
    private val dataSourceFactory = lazy {
        DataSourceFactoryProvider(contextProvider).provide()
    }
    private val networkClient = lazy { ChannelNetworkClient() }
    private val configurationListener = ConfigurationListener(this)
    private val renderersFactory = lazy {
        RenderersFactoryProvider(contextProvider).provide()
    }
    /**
     * Must stay declared before preloader: Kotlin runs property initializers in order, so if moved
     * below it the preloader would receive an uninitialized null.
     */
    private val defaultMediaSourceFactory = FeedMediaSourceFactory(
        dataSourceConfiguration,
        dataSourceFactory.value
    )
    private val preloader: MediaPreloader = MediaPreloader(
        defaultMediaSourceFactory,
        configurationListener,
        renderersFactory.value,
        createLoadControl(),
        dataSourceConfiguration.cache(),
        remoteDataSourceConfig.isEnabled(),
        PreloadTracker(),
        logger,
        contextProvider
    )
    override val preloadController = object : MediaItemPreloadController {
        // Each method launches on this scope and returns at once, so callers do not wait for the
        // preloader, and separate launches may run on different IO threads.
        private val scope = CoroutineScope(Dispatchers.IO)
        override fun preload(sources: List<PreloadRequest>) {
            scope.launch {
                preloader.preload(sources)
            }
        }

        override fun setCurrentPlayingIndex(index: Int) {
            scope.launch {
                preloader.setCurrentPlayingIndex(index)
            }
        }

        override fun release() {
            scope.launch {
                preloader.release()
            }
        }

        override fun reset() {
            scope.launch {
                preloader.reset()
            }
        }
    }

    /**
     * Each call builds a new media source factory and load control but shares the preloader,
     * renderers and listener with every earlier configuration.
     */
    override fun createPlayerConfiguration(): PlayerConfiguration? {
        val mediaSourceFactory = PreloadingMediaSourceFactory(
            preloaderSource = MediaPreloaderSource(preloader),
            actualMediaItemFactory = defaultMediaSourceFactory
        )
        val renderersFactory = renderersFactory.value
        return PlayerConfiguration(
            renderersFactory = renderersFactory,
            mediaSourceFactory = mediaSourceFactory,
            playerListener = configurationListener,
            loadControl = createLoadControl(),
            preloader = preloader
        )
    }

    private companion object {
        /**
         * Each call returns a new DefaultLoadControl, so the preloader and each player
         * configuration get separate instances.
         */
        private fun createLoadControl(): DefaultLoadControl {
            val priority = HashMap<String, Int>()
            val defaultAllocator = g_2()
            Preconditions.checkState(true)
            Preconditions.checkState(true)
            Preconditions.checkState(true)
            // These checks fail fast with the named labels if the constants break the ordering:
            // the 15000 minimum must cover the 1000 and 2000 playback thresholds, and the 15000
            // maximum must be at least the 15000 minimum; with these values all pass.
            DefaultLoadControl.assertGreaterOrEqual(1000, 0, "bufferForPlaybackMs", "0")
            DefaultLoadControl.assertGreaterOrEqual(
                2000,
                0,
                "bufferForPlaybackAfterRebufferMs",
                "0"
            )
            DefaultLoadControl.assertGreaterOrEqual(
                15000,
                1000,
                "minBufferMs",
                "bufferForPlaybackMs"
            )
            DefaultLoadControl.assertGreaterOrEqual(
                15000,
                2000,
                "minBufferMs",
                "bufferForPlaybackAfterRebufferMs"
            )
            DefaultLoadControl.assertGreaterOrEqual(
                15000,
                15000,
                "maxBufferMs",
                "minBufferMs"
            )
            // This single priority entry is the map handed to the load control constructed below.
            priority[C1_2.d.a] = 144179200
            Preconditions.checkState(true)
            return DefaultLoadControl(
                defaultAllocator,
                15000,
                15000,
                15000,
                15000,
                2000,
                true,
                priority
            )
        }
    }
}
