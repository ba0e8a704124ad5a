/*
 * Row holder for a broadcast schedule feed cell. setupViews looks up each child view by id and
 * sends clicks on the more button and the author avatar to the presenter. setupLongClickListener
 * installs long-press handling. animateText swaps a text view's content, with a cross-fade when
 * the row is on screen. The view fields stay null until setupViews has run, so callers reach them
 * through safe calls.
 */
package ru.renritec.rutubecore.ui.adapter.feed.broadcast

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.AspectRatioImageView
import ru.renritec.rutubecore.ui.view.LoadingButton
import ru.renritec.rutubecore.ui.view.VideoProgressView
import ru.renritec.uikit.main.view.subscriptionlabel.SubscriptionLabelView

internal class BroadcastScheduleViewHolder(
    view: View
) : BaseResourceHolder(view), BroadcastHolderContract {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Filled by setupViews. Each field stays null before that runs, or if the layout has no view
     * with that id.
     */
    var aspectImage: AspectRatioImageView? = null
    var authorAvatarView: ImageView? = null
    var channelNameView: TextView? = null
    var timeView: TextView? = null
    var timeStartView: TextView? = null
    var titleView: TextView? = null
    var verifyIconView: ImageView? = null
    var paidMarkView: SubscriptionLabelView? = null
    var liveMarkView: ImageView? = null
    var ageView: TextView? = null
    var progressView: VideoProgressView? = null
    var moreButton: LoadingButton? = null
    var separatorView: View? = null

    override fun setupViews() {
        aspectImage =
            itemView.findViewById(R.id.cbsfImage)
        paidMarkView =
            itemView.findViewById(R.id.cbsfPaidMark)
        liveMarkView =
            itemView.findViewById(R.id.cbsfLiveMark)
        ageView = itemView.findViewById(R.id.cbsfAge)
        progressView =
            itemView.findViewById(R.id.cbsfProgress)
        moreButton =
            itemView.findViewById(R.id.cbsfMore)
        // The presenter is read when the click happens, not when the listener is set, so a click
        // with no presenter bound does nothing.
        moreButton?.setOnClickListener {
            presenter?.onMoreButtonClick()
        }
        titleView = itemView.findViewById(R.id.cbsfTitle)
        channelNameView =
            itemView.findViewById(R.id.cbsfChannelName)
        verifyIconView =
            itemView.findViewById(R.id.cbsfVerifyIcon)
        timeView = itemView.findViewById(R.id.cbsfTime)
        timeStartView =
            itemView.findViewById(R.id.cbsfTimeStart)
        authorAvatarView =
            itemView.findViewById(R.id.cbsfAuthorAvatar)
        authorAvatarView?.setOnClickListener {
            presenter?.onAvatarClick()
        }
        separatorView =
            itemView.findViewById(R.id.cbsfSeparator)
    }

    override fun setupLongClickListener(view: View) {
        view.setOnLongClickListener(
            LongClickListener(
                view,
                this
            )
        )
        // Stops this view from copying its parent's drawable state, so pressing the parent does
        // not also show this view as pressed.
        view.isDuplicateParentStateEnabled = false
    }

    private var animator: ValueAnimator? = null

    private fun animateText(textView: TextView, newText: String?, isAnimate: Boolean) {
        val currentText = textView.text.toString()
        val textToSet = newText.orEmpty()

        // Null and empty text count as the same, so clearing a view that is already empty is a
        // no-op.
        if (currentText == textToSet) {
            return
        }

        // When no animation is wanted, or the row is detached or not shown, the text is set at
        // once. Alpha is forced to 1 so a view left faded shows fully again.
        if (!isAnimate || !itemView.isAttachedToWindow || !itemView.isShown) {
            textView.text = textToSet
            textView.alpha = 1f
            return
        }

        // Fade out, swap the text, then fade back in
        textView.animate()
            .alpha(0f)
            .setDuration(150L)
            .withEndAction {
                // The text changes only after the 150 ms fade-out ends, then fades back in over
                // 150 ms, 300 ms in all.
                textView.text = textToSet
                textView.animate().alpha(1f).setDuration(150L).start()
            }
            .start()
    }
}
