/*
 * Streams the system animator duration scale as floats. The observer is registered for the URI
 * before the loop starts. Each element received from the channel triggers a fresh read of the
 * global setting, which defaults to 1 when absent, and the value read is emitted. The finally
 * block unregisters the observer however the loop ends.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import android.database.ContentObserver as AnimationScaleContentObserver

internal class AnimationScaleObserver(
    private val resolver: ContentResolver,
    private val animationScaleUri: Uri,
    private val contentObserver: AnimationScaleContentObserver,
    private val channel: Channel<*>,
    private val applicationContext: Context,
) : suspend (FlowCollector<Float>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Float>
    ) {
        resolver.registerContentObserver(
            animationScaleUri,
            false,
            contentObserver
        )
        try {
            // Element values are ignored, and nothing is emitted before the first element arrives.
            for (change in channel) {
                val animationScale = Settings.Global.getFloat(
                    applicationContext.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f
                )
                collector.emit(animationScale)
            }
        } finally {
            resolver.unregisterContentObserver(contentObserver)
        }
    }
}
