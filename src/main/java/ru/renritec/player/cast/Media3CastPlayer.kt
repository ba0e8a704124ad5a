/*
 * Declares a Media3 Player that plays through a cast session, together with a builder and a hook
 * for media items to skip. The builder checks the seek settings, picks a media info converter and
 * creates Media3CastPlayerImpl. It also registers each collected session availability listener on
 * the new player. buildAsync first obtains the shared CastContext and then hands it to
 * buildInternal.
 */
package ru.renritec.player.cast

import android.content.Context
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import ru.renritec.player.cast.converter.DefaultMediaInfoConverter
import ru.renritec.player.cast.converter.MediaInfoConverter
import ru.renritec.player.cast.utils.getSharedCastContext

public interface Media3CastPlayer : Player {

    public interface MediaProgressProvider

    public fun hasPendingSeek(): Boolean

    public fun hasPendingTransition(): Boolean

    public val remoteMediaClient: RemoteMediaClient?

    public val castContext: CastContext

    /**
     * Availability here means only that a remote media client is currently present.
     */
    public fun isPlayerAvailable(): Boolean{
        return remoteMediaClient != null
    }

    public class Builder(@JvmField public val context: Context) {
        @JvmField public val listeners: MutableSet<SessionAvailabilityListener> = mutableSetOf()
        @JvmField public val skippingMediaResolvers: MutableSet<SkippingMediaResolver> = mutableSetOf()
        @JvmField public var mediaInfoConverter: MediaInfoConverter? = null
        /**
         * The defaults are 5 s back and 15 s forward. buildInternal rejects zero or negative
         * increments and a negative limit for seeking to the previous position.
         */
        @JvmField public var seekBackIncrementMs: Long = 5000
        @JvmField public var seekForwardIncrementMs: Long = 15000
        @JvmField public var maxSeekToPreviousPositionMs: Long = 3000

        public fun addSkippingMediaResolver(resolver: SkippingMediaResolver): Builder {
            skippingMediaResolvers.add(resolver)
            return this
        }

        public fun addSessionAvailabilityListener(listener: SessionAvailabilityListener): Builder {
            listeners.add(listener)
            return this
        }

        public suspend fun buildAsync(): Media3CastPlayer {
            // Throws an IllegalStateException with "Cast not available" when no shared cast
            // context can be obtained.
            val castContext = context.getSharedCastContext() ?: error("Cast not available")
            return buildInternal(castContext)
        }

        public fun buildInternal(castContext: CastContext): Media3CastPlayer {
            Assertions.checkArgument(
                seekBackIncrementMs > 0 && seekForwardIncrementMs > 0)
            Assertions.checkArgument(maxSeekToPreviousPositionMs >= 0)

            // When no converter is set, a new DefaultMediaInfoConverter is created for each build.
            val converter = mediaInfoConverter ?: DefaultMediaInfoConverter()
            val player = Media3CastPlayerImpl(
                context,
                castContext,
                converter,
                null,
                skippingMediaResolvers,
                seekBackIncrementMs,
                seekForwardIncrementMs,
                maxSeekToPreviousPositionMs)

            listeners.forEach { player.setSessionAvailabilityListener(it) }
            return player
        }

    }

    /**
     * Lets the caller mark media items that the player is to skip.
     */
    public interface SkippingMediaResolver{
        /**
         * @param mediaItem текущий медиа объект
         * @return true, если [mediaItem] пропускается
         */
        public fun isSkipping(mediaItem: MediaItem): Boolean
    }
}
