// The shorts feed screen's fragment with its factories, written from its callers (RootActivity, MainNavController).
package ru.renritec.player.plugin.renritec.shorts.feed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.player.PaginatedShortsLoadManager

/**
 * Opens the shorts feed at an entry point, optionally at a video, in a category or on a channel's
 * shorts. The arguments are read under the keys below.
 *
 * The feed SDK's screen (FeedSdkFragment and its presentation fragment) is not built, so the feed is shown as the
 * first-commit ShortsFeedLoader does its first load: the opened video (or, without one, the feed's first short) with
 * its play options, then the shorts that follow it from the host's feed; the view shows the current short's title and
 * its channel, as the feed's overlay does.
 */
class ShortsFeedFragment : Fragment() {

    val entryPoint: ShortsSdkEntryPoint
        get() = ShortsSdkEntryPoint.fromValue(arguments?.getInt(ENTRY_POINT_ARG))

    val videoId: String? get() = arguments?.getString(VIDEO_ID_ARG)

    val channelId: String? get() = arguments?.getString(CHANNEL_ID_ARG)

    /** The shorts of the feed as loaded so far, each with its play options. */
    private val shorts = mutableListOf<RenritecShortsContent>()

    private var titleView: TextView? = null
    private var channelView: TextView? = null

    /** The feed the shorts page through: a channel's shorts, or the main shorts feed. */
    private val feedUrl: String
        get() = channelId?.let { "api/video/person/$it/?origin_type=rshorts" } ?: MAIN_FEED_URL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM
            titleView = TextView(context).also { addView(it) }
            channelView = TextView(context).also { addView(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val koin = GlobalContext.get()
        val manager = PaginatedShortsLoadManager(koin.get(), RawStringDataSource(koin.get<NetworkClient>().httpClient))
        manager.paginator = koin.get<RenritecShortsContentProviderPlugin>().feedPaginator(feedUrl)
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // A failed load leaves the screen as it is.
                manager.loadResults().catch { }.collect { result ->
                    val first = shorts.isEmpty()
                    shorts += result.data
                    if (first) shorts.firstOrNull()?.let(::show)
                }
            }
            runCatching {
                val id = videoId
                if (id != null) manager.loadFirst(RenritecShortsContent(id)) else manager.loadNext(RenritecShortsContent(""))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
        channelView = null
    }

    private fun show(content: RenritecShortsContent) {
        val options = content.playOptions as? PlayOptions.Video
        titleView?.text = options?.title.orEmpty()
        channelView?.text = options?.author?.name.orEmpty()
    }

    companion object {
        private const val ENTRY_POINT_ARG = "shorts_entry_point"
        private const val VIDEO_ID_ARG = "shorts_video_id"
        private const val CHANNEL_ID_ARG = "shorts_channel_id"

        /** The main shorts feed (the feed whose url the root presenter knows by its "/feeds/shorts" end). */
        private const val MAIN_FEED_URL = "api/feeds/shorts"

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
