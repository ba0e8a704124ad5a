// The shorts feed screen's fragment with its factories, written from its callers (RootActivity, MainNavController).
package ru.renritec.player.plugin.renritec.shorts.feed

import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.player.PaginatedShortsLoadManager
import ru.renritec.player.plugin.renritec.shorts.player.RenritecShortsContentProviderPluginForClient
import ru.renritec.player.ui.surface.common.PlayerSurfaceView

/**
 * Opens the shorts feed at an entry point, optionally at a video, in a category or on a channel's
 * shorts. The arguments are read under the keys below.
 *
 * The feed SDK's screen (FeedSdkFragment and its presentation fragment) is not built, so the feed is shown as the
 * first-commit ShortsFeedLoader does its first load: the opened video (or, without one, the feed's first short) with
 * its play options, then the shorts that follow it from the host's feed; the view shows the current short's title and
 * its channel, as the feed's overlay does.
 * The feed SDK's own player is not built either, so the current short plays in the app's session player through the
 * shorts content plugin's client (as the root's player delegate starts a short), drawn by the player's surface behind
 * the text; an upward swipe moves to the next loaded short (the client's vertical open, a feed's page change).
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
    private var playerFrame: FrameLayout? = null

    /** The index in [shorts] of the short shown and played. */
    private var current = 0

    /** The feed the shorts page through: a channel's shorts, or the main shorts feed. */
    private val feedUrl: String
        get() = channelId?.let { "api/video/person/$it/?origin_type=rshorts" } ?: MAIN_FEED_URL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            playerFrame = FrameLayout(context).also { addView(it) }
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM
                titleView = TextView(context).also { addView(it) }
                channelView = TextView(context).also { addView(it) }
            })
            val swipe = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent) = true
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
                    (velocityY < 0 && current + 1 < shorts.size).also { if (it) viewLifecycleOwner.lifecycleScope.launch { play(++current, isNext = true) } }
            })
            setOnTouchListener { _, event -> swipe.onTouchEvent(event) }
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
                    if (first && shorts.isNotEmpty()) play(0, isNext = false)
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
        playerFrame = null
    }

    override fun onStop() {
        super.onStop()
        GlobalContext.get().get<PlayerController>().playbackControls()?.pause()
    }

    /**
     * Shows the short at [index] and plays it in the session player (built, with the surface it draws, if none is yet,
     * as the root's player delegate does). The first opens the feed in the shorts client, which queues the shorts that
     * follow; a next one is the client's vertical open, which moves to it.
     */
    private suspend fun play(index: Int, isNext: Boolean) {
        val content = shorts[index]
        show(content)
        val controller = GlobalContext.get().get<PlayerController>()
        if (controller.player.value == null) (controller as? NewPlayerController)?.run {
            val built = GlobalContext.get().get<MediaSessionPlayerBuilder>().build()
            surfaceHolder.surface = PlayerSurfaceView(requireContext()).apply { attachToPlaybackProvider(built) }
            player.value = built
        }
        controller.surfaceHolder.surface?.takeIf { it.parent != playerFrame }?.let { surface ->
            (surface.parent as? ViewGroup)?.removeView(surface)
            playerFrame?.addView(surface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        controller.playerActions.dispatch { player ->
            (player.plugins.firstOrNull { it is RenritecShortsContentProviderPluginForClient } as? RenritecShortsContentProviderPluginForClient)
                ?.openVideo(content.videoId, content.host, ContentTypeParams(SHORTS_ORIGIN_TYPE, null), isNext,
                    if (isNext) null else GlobalContext.get().get<RenritecShortsContentProviderPlugin>().feedPaginator(feedUrl))
            player.play()
        }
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

        /** The origin type of a short (RtVideo.isShorts). */
        private const val SHORTS_ORIGIN_TYPE = "rshorts"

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
