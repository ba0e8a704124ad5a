// The shorts feed screen's fragment with its factories, written from its callers (RootActivity, MainNavController).
package ru.renritec.player.plugin.renritec.shorts.feed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint

/**
 * Opens the shorts feed at an entry point, optionally at a video, in a category or on a channel's
 * shorts. The arguments are read under the keys below.
 */
class ShortsFeedFragment : Fragment() {

    val entryPoint: ShortsSdkEntryPoint
        get() = ShortsSdkEntryPoint.fromValue(arguments?.getInt(ENTRY_POINT_ARG))

    val videoId: String? get() = arguments?.getString(VIDEO_ID_ARG)

    val channelId: String? get() = arguments?.getString(CHANNEL_ID_ARG)

    companion object {
        private const val ENTRY_POINT_ARG = "shorts_entry_point"
        private const val VIDEO_ID_ARG = "shorts_video_id"
        private const val CHANNEL_ID_ARG = "shorts_channel_id"

        /** The feed of an entry point (a ShortsSdkEntryPoint value), opening at videoId if set. */
        fun create(entryPoint: Int, videoId: String?): ShortsFeedFragment = ShortsFeedFragment().apply {
            arguments = bundleOf(ENTRY_POINT_ARG to entryPoint, VIDEO_ID_ARG to videoId)
        }

        /** The feed of a category, whose id is its entry point's value. */
        fun newInstance(categoryId: Int, videoId: String?): ShortsFeedFragment = create(categoryId, videoId)

        /** A channel's shorts, opening at videoId if set. */
        fun newChannelInstance(channelId: String, videoId: String?): ShortsFeedFragment =
            create(ShortsSdkEntryPoint.UNKNOWN.value, videoId).apply {
                requireArguments().putString(CHANNEL_ID_ARG, channelId)
            }
    }
}
