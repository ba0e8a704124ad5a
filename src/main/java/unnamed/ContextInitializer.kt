/*
 * Builds a playback service connector on the application context and hands it to the holder before
 * connecting, then returns the connected session with settings enabled.
 */
package unnamed

import android.content.Context

class ContextInitializer(
    private val context: Context,
    private val holder: RetryStateHolder,
) {
    suspend operator fun invoke(): PlaybackSession {
        val connector = TvPlaybackServiceConnector(context.applicationContext)
        holder.repository(connector)
        val session = connector.connect()

        session.settings.enabled = true

        return session
    }
}
