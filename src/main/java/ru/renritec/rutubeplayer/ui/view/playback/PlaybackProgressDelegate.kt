/*
 * Shows a preview bubble while the user drags along the playback bar. The bubble holds a name or
 * the formatted time, and optionally a thumbnail, and is placed horizontally over the drag point.
 * setVideoTimelinePreviewParams decides whether thumbnails are used, updateTimeLinePreview fills
 * and places the bubble on each progress change, and stopTimeLinePreview hides it. Showing the
 * bubble hides the views given to setInfoHideableSet, and hiding it shows them again.
 */
package ru.renritec.rutubeplayer.ui.view.playback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import ru.renritec.rutubeplayer.helper.formatTimeForPlayer

class PlaybackProgressDelegate(private val pbView: PlaybackView) {
    /**
     * Views whose visibility is swapped against the bubble's; null entries are skipped.
     */
    private var progressInfoHideableSet: Set<View?>? = null
    private var lastProgressState: Boolean = false

    private var progressInfoContainer: ViewGroup? = null
    private var progressInfoImageSwitcher: ViewSwitcher? = null
    private var progressInfoText: TextView? = null
    private var progressInfoTimeText: TextView? = null
    private var hasThumb: Boolean = false
    private var hasContainer: Boolean = false
    private var thumbnailUrl: String? = null
    private var imgHelper: PlaybackImgHelperContract? = null


    /*** Устанавливаем данные для отображения thumbnails в режиме динамичной перемотки ***/
    fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        this.thumbnailUrl = thumbnailUrl
        this.imgHelper = imgHelper
        // Thumbnails need both a URL and a helper; if either is null the switcher becomes GONE.
        hasThumb = this.thumbnailUrl != null && imgHelper != null

        this.progressInfoImageSwitcher?.reset()
        this.progressInfoImageSwitcher?.visibility = if (!hasThumb) View.GONE else View.VISIBLE
    }

    fun updateTimeLinePreview(progress: Float, durationSec: Long, name: String?) {
        // While hasContainer is false nothing is filled or shown, not even the visibility swap.
        if (!hasContainer) return

        changeVisibility(true)

        //Начальное время показываем сразу
        val timeStampSec = (progress * durationSec).toLong()
        // The thumbnail uses the time rounded down to 10 seconds: progress 0.5 of 125 s shows 62 s
        // but asks for the frame at 60.
        val sec = (timeStampSec / 10).toInt() * 10

        //Количество секунд сразу
        if (name != null) {
            // With a name, the name takes the main text and the time moves to the second line;
            // without one, the time takes the main line and the second line turns INVISIBLE, so it
            // keeps its layout space.
            if (progressInfoTimeText?.visibility == View.INVISIBLE) progressInfoTimeText?.visibility =
                View.VISIBLE
            progressInfoText?.text = name
            // formatTimeForPlayer is given milliseconds, hence the times 1000.
            progressInfoTimeText?.text = timeStampSec.times(1000).formatTimeForPlayer()
        } else {
            if (progressInfoTimeText?.visibility == View.VISIBLE) progressInfoTimeText?.visibility =
                View.INVISIBLE
            progressInfoText?.text = timeStampSec.times(1000).formatTimeForPlayer()
        }

        //Получим thumbnail, для ImageView
        if (hasThumb)
            progressInfoImageSwitcher?.let { switcher ->
                imgHelper?.loadImageToViewSwitcher(thumbnailUrl!!, sec, switcher)
            }

        //Разместим контейнер точно под текущим положением. Ограничимся очевидными границами
        //Если можно не выходить за рамки, то выравниваем таймлайн
        if (progressInfoContainer == null) return

        val infoPlaceParent = (progressInfoContainer!!.parent as ViewGroup)
        // Right limit in parent coordinates: the parent width minus its right padding and the
        // container's right margin.
        val infoPlaceWidth =
            infoPlaceParent.width - infoPlaceParent.paddingRight - (progressInfoContainer!!.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        val infoPlaceStart = progressInfoContainer!!.left

        //Сдвиг по горизонтали из привязки
        val progressInfoPadding =
            (2 * (1.5f * pbView.circleRadius) + 1) / 2

        //Сколько точек на получившеся progress bar
        val effectiveRight = (pbView as View).right - progressInfoPadding
        val effectiveLeft = (pbView as View).left + progressInfoPadding

        //Смещение относительно 0
        val offsetFromStart = effectiveLeft + (effectiveRight - effectiveLeft).times(progress)

        //От суда, в связи с центральным выравниванием cи отступами не стартуем. Зеркально корректируем конец
        val refPlaceLeftPos = offsetFromStart - progressInfoContainer!!.width / 2f
        val refPlaceRightPos = refPlaceLeftPos + progressInfoContainer!!.width

        // The bubble is centred on the offset, pinned to its layout left if it would stick out on
        // the left, else right-aligned to infoPlaceWidth if it overflows there; the left check
        // wins.
        val newInfoPlaceStart = when { //и если не влезаем
            refPlaceLeftPos < infoPlaceStart -> infoPlaceStart

            refPlaceRightPos > infoPlaceWidth -> infoPlaceWidth - progressInfoContainer!!.width
            else -> refPlaceLeftPos.toInt()
        }

        // Setting x changes only the translation, so left, and with it infoPlaceStart, stays the
        // same across calls.
        progressInfoContainer!!.x = newInfoPlaceStart.toFloat()
    }

    fun stopTimeLinePreview() = changeVisibility(false)

    private fun changeVisibility(progressVisible: Boolean) {
        lastProgressState = progressVisible

        if (progressVisible) {
            // Only an INVISIBLE container is made VISIBLE; a GONE one stays hidden.
            if (progressInfoContainer?.visibility == View.INVISIBLE) progressInfoContainer?.visibility =
                View.VISIBLE
            progressInfoHideableSet?.forEach { it?.visibility = View.INVISIBLE }
        } else {
            progressInfoContainer?.visibility = View.INVISIBLE
            progressInfoHideableSet?.forEach { it?.visibility = View.VISIBLE }
        }

    }

    fun setInfoHideableSet(hideableSet: Set<View?>?) {
        this.progressInfoHideableSet = hideableSet
    }


}
