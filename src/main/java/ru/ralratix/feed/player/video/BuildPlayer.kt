/*
 * Builds a video player on the IO dispatcher from the given configuration. It creates an
 * ExoPlayer.Builder, sets further builder fields from the configured preloader, cache data source
 * and track selector, and then hands the builder to the configured player factory. The returned
 * player is wrapped, together with a composite of delegates and the provider's controllers,
 * storage and logging, into an ExoVideoPlayerImpl, which is logged and returned.
 */
package ru.ralratix.feed.player.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.v_2
import androidx.media3.exoplayer.w_2
import androidx.media3.exoplayer.x_2
import androidx.media3.exoplayer.y_2
import androidx.media3.exoplayer.z_2
import com.google.common.base.Preconditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ralratix.feed.player.video.player.configuration.PlayerConfiguration
import ru.ralratix.feed.player.video.player.exoplayer.ExoVideoPlayerImpl
import ru.ralratix.feed.player.video.player.exoplayer.delegates.CompositeDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.FeedStorageDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.PlayerDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.PlayerEventsDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.PlayerStateDelegate
import ru.ralratix.feed.player.video.player.exoplayer.delegates.PlayerTracksDelegate
import ts.BuildInfo

/**
 * The whole body runs inside withContext(Dispatchers.IO), so the caller resumes only once the
 * player and its wrapper exist; an exception from the configuration, the builder or the factory
 * reaches the caller.
 */
internal suspend fun PlayerProviderImpl.buildPlayer(
    context: Context,
    config: PlayerConfiguration,
    buildInfo: BuildInfo
): ExoVideoPlayerImpl = withContext(Dispatchers.IO) {

    val renderersFactory = config.renderersFactory
    val builder = ExoPlayer.Builder(context, w_2(renderersFactory), x_2(context))
    Preconditions.checkNotNull(renderersFactory)

    val preloader = config.preloader
    // Preconditions.checkState throws IllegalStateException when builder.D is true, so this check
    // and the matching ones below stop the field assignments on a builder in that state;
    // checkNotNull throws NullPointerException for a null configuration value.
    Preconditions.checkState(!builder.D)
    Preconditions.checkNotNull(preloader)
    builder.d = z_2(preloader)

    val cacheDataSource = config.cacheDataSourceProvider.provide(context)
    Preconditions.checkState(!builder.D)
    Preconditions.checkNotNull(cacheDataSource)
    builder.e = y_2(cacheDataSource)

    val trackSelector = config.trackSelector
    Preconditions.checkState(!builder.D)
    Preconditions.checkNotNull(trackSelector)
    builder.f = v_2(trackSelector)

    Preconditions.checkState(!builder.D)
    builder.o = true

    // n holds the video scaling mode
    Preconditions.checkState(!builder.D)
    builder.n = 2

    // The factory receives the builder with every field set above, and the delegates and wrapper
    // below are built around the player it returns.
    val player = config.playerFactory.build(builder)

    // The composite takes nine delegates: four are created here around the new player or the feed
    // storage, and five are provider properties passed as they stand; videoParametersDelegate is
    // both handed to PlayerTracksDelegate and listed on its own.
    val playerDelegates = CompositeDelegate(
        arrayOf<PlayerDelegate>(
            PlayerTracksDelegate(player, videoParametersDelegate, feedStorage),
            PlayerEventsDelegate(player, feedStorage),
            FeedStorageDelegate(feedStorage),
            videoParametersDelegate,
            PlayerStateDelegate(player),
            shortActionsDelegate,
            audioTracksDelegate,
            overlayDelegate,
            textTracksDelegate
        )
    )

    val instance = ExoVideoPlayerImpl(
        player = player,
        playerController = playerController,
        timelineController = timelineController,
        cacheStrategy = cacheStrategy,
        feedStorage = feedStorage,
        networkMonitor = networkMonitor,
        errorReporter = errorReporter,
        logger = logger,
        delegates = playerDelegates,
        buildInfo = buildInfo,
        feedItemToPreloadMapper = feedItemToPreloadMapper,
    )
    // The message embeds the instance's string form and is logged under the PLAYER_PROVIDER tag.
    logger.info("buildPlayer $instance", "PLAYER_PROVIDER")

    instance
}
