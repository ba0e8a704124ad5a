/*
 * Drives the seek-preview popup on a TV player. The popup is a container supplied by the caller
 * that holds a thumbnail switcher and two labels, sized once from the screen. setInfoContainer
 * must be called first, because updateTimeLinePreview does nothing until a container has been set.
 * setVideoTimelinePreviewParams decides whether thumbnails are loaded. On each seek update the
 * popup is shown, its labels are filled, a thumbnail is requested for the rounded second, and the
 * popup is placed over the seek point within the player's edges. showTimeLinePreview shows or
 * hides the popup and gives a set of other controls the opposite visibility.
 */
package ru.renritec.app.manager.videochapters

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import ru.renritec.app.R
import ru.renritec.app.ui.view.player.tuneview.buttons.SubtitleSelectButton
import ru.renritec.core.utils.formatTimeForPlayer
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.ui.view.playback.PlaybackImgHelperContract

/**
 * Реализация превью таймлайна на tv
 */
class TvPlaybackProgressDelegate(private val playbackView: View) {

    /**
     * hasContainer gates every preview update. hasThumb is true only when both a thumbnail URL and
     * a helper were supplied.
     */
    private var hasContainer: Boolean = false
    private var hasThumb: Boolean = false

    private var progressInfoHideableSet: Set<View>? = null
    private var progressInfoContainer: ViewGroup? = null

    private var progressInfoImageSwitcher: ViewSwitcher? = null
    private var progressInfoText: TextView? = null
    private var progressInfoTimeText: TextView? = null

    private var imgHelper: PlaybackImgHelperContract? = null
    private var thumbnailUrl: String? = null

    fun setInfoContainer(container: ViewGroup?) {
        container?.let {
            hasContainer = true

            progressInfoContainer = container
            progressInfoImageSwitcher = container.findViewById(R.id.progressInfoImage)
            progressInfoText = container.findViewById(R.id.progressInfoText)
            progressInfoTimeText = container.findViewById(R.id.progressInfoTimeText)

            val resources = playbackView.context.resources
            val scaleFactor = resources.displayMetrics.density
            val configuration = resources.configuration
            // Width is the shorter screen side in dp divided by 2.87, converted to px. For
            // example, 540 dp at density 2 gives 540/2.87*2+0.5 ≈ 376.8, so 376 px. The height is
            // 9/16 of that width, about 211 px.
            val photoWidth: Double =
                (configuration.screenWidthDp.coerceAtMost(configuration.screenHeightDp) / 2.87 * scaleFactor + 0.5f)
            val photoHeight: Double = 9 * photoWidth / 16
            progressInfoImageSwitcher?.layoutParams?.apply {
                height = photoHeight.toInt()
                width = photoWidth.toInt()
            }

            // Both labels are capped at the thumbnail width so the popup does not grow wider than
            // the image.
            progressInfoText?.apply { maxWidth = photoWidth.toInt() }
            progressInfoTimeText?.apply { maxWidth = photoWidth.toInt() }

            // по умолчанию, скрываем превью при появлении
            container.visibility = View.INVISIBLE
        }

    }

    fun setInfoHideableSet(hideableSet: Set<View>?) {
        progressInfoHideableSet = hideableSet
    }

    fun setVideoTimelinePreviewParams(thumbnailUrl: String?, imgHelper: PlaybackImgHelperContract?) {
        this.thumbnailUrl = thumbnailUrl
        this.imgHelper = imgHelper
        hasThumb = thumbnailUrl != null && imgHelper != null

        // reset hides both children of the switcher before new content arrives. Without
        // thumbnails, GONE removes the switcher from the layout.
        progressInfoImageSwitcher?.reset()
        progressInfoImageSwitcher?.visibility = if (!hasThumb) View.GONE else View.VISIBLE
    }

    fun updateTimeLinePreview(
        progress: Float,
        durationSec: Long,
        name: String?,
        seekPadRect: Rect,
        seekPositionX: Float
    ) {
        if (!hasContainer) return
        showTimeLinePreview(true)

        // progress scales durationSec. For example, 0.5 of 125 s gives 62 s, and secsRounded
        // becomes (6+1)*10 = 70. The result is always the next multiple of ten above the second,
        // so 60 also becomes 70.
        val totalSec = (progress * durationSec).toLong()
        val secsRounded = ((totalSec / 10) + 1) * 10
        // With a chapter name, the name goes on the main label and the time on the second one.
        // Without a name, the time goes on the main label and the second label is hidden.
        name?.let { chapter ->
            progressInfoTimeText?.visibility = View.VISIBLE
            progressInfoText?.text = chapter
            progressInfoTimeText?.text = formatTimeForPlayer(totalSec.times(1000))
        } ?: run {
            progressInfoTimeText?.visibility = View.GONE
            progressInfoText?.text = formatTimeForPlayer(totalSec.times(1000))
        }

        if (hasThumb) {
            progressInfoImageSwitcher?.let {
                // A thumbnail is requested on every update, keyed by the rounded second.
                imgHelper?.loadImageToViewSwitcher(
                    checkNotNull(thumbnailUrl) { "thumbnailUrl is null" }, secsRounded.toInt(), it
                )
            }
        }

        progressInfoContainer?.let { container ->
            val containerWidth = container.width.toFloat()
            val leftPlayer = playbackView.left.toFloat()
            val rightPlayer = playbackView.right.toFloat()

            // The seek point is the player's left edge plus the pad's left offset plus the
            // position within the pad.
            val leftSeekbar = leftPlayer + seekPadRect.left + seekPositionX

            val centerX = (leftSeekbar - containerWidth / 2)

            // The popup is centred on the seek point and clamped to the player's edges. For
            // example, with a player spanning 0..1920, a popup width of 400 and a seek point at
            // 1800, the centred x of 1600 would end at 2000 > 1920, so x = 1520.
            container.x = when {
                centerX < leftPlayer -> leftPlayer
                leftSeekbar + containerWidth / 2 > rightPlayer -> (rightPlayer - containerWidth).toFloat()
                else -> centerX
            }
        }
    }

    fun showTimeLinePreview(visible: Boolean) {
        progressInfoContainer?.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        // Other controls get the opposite visibility, so the popup appears in their place.
        progressInfoHideableSet?.forEach { view ->
            when (view) {
                is SubtitleSelectButton -> {
                    // The subtitle button is visible only when the popup is hidden and some track
                    // other than subtitlesOff exists. Otherwise it is GONE.
                    val subtitlesAvailable = view.subtitleInfo.availableSubs
                        .any { videoSub -> videoSub != RtVideoSub.subtitlesOff }

                    view.visibility = if (!subtitlesAvailable || visible) View.GONE else View.VISIBLE
                }

                else -> view?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            }

        }
    }

    /**
     * Drops the view references. The flags, the helper and the thumbnail URL are left as they are.
     */
    fun clear() {
        progressInfoContainer = null
        progressInfoImageSwitcher = null
        progressInfoText = null
        progressInfoTimeText = null
        progressInfoHideableSet = null
    }
}
