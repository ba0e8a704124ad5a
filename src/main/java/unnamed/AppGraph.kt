package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Written from the TV playback service, which follows the app's content state through it. */
object AppGraph {
    val contentState = ContentState()

    /** The state of the content being played; each change is emitted to [flow]. */
    class ContentState {
        val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    }
}
