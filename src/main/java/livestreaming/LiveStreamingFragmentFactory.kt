// Factory of the live-streaming screen fragment; written from its caller (RootActivity.openLiveStreamingFragment).
package livestreaming

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LIVE_STREAMING_FRAGMENT_CLASS
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LIVE_STREAMING_STREAM_ID_KEY

/**
 * Builds the live-streaming screen for the stream with [streamId]. The fragment is loaded by name
 * through the fragment factory, the same way the fragment manager restores it.
 */
fun createLiveStreamingFragment(streamId: String): Fragment =
    FragmentFactory().instantiate(Fragment::class.java.classLoader!!, LIVE_STREAMING_FRAGMENT_CLASS).apply {
        arguments = bundleOf(LIVE_STREAMING_STREAM_ID_KEY to streamId)
    }
