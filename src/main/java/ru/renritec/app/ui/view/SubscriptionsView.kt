/*
 * Shows a row of fixed-size circular feed-item pictures that fills the view's width, with the
 * leftover width spread over the gaps. setData stores the list and rebuilds the row at once, and
 * onSizeChanged queues a rebuild for the new width. Each rebuild removes all children and creates
 * new ImageViews. When not every item fits, the last visible slot becomes a "more" button.
 */
package ru.renritec.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import custom.view.attrs.CustomViewStyleables

import ru.renritec.app.R
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.showcase.data.model.resource.RtResourceResult

class SubscriptionsView : LinearLayout {
    /**
     * Items are taken from index 0 onward; only the first visibleItemCount of them are shown.
     */
    private var resources: List<DefaultFeedItem> = ArrayList<DefaultFeedItem>()

    private var itemWidth = 0

    private var itemHeight = 0

    private var minItemMargin = 0

    private var visibleItemCount = 0

    private var margins = ArrayList<Int>()

    var moreClickListener: ((View) -> Unit)? = null

    var itemClickListener: ((View, DefaultFeedItem) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Dimension attributes are read by index (0 height, 1 width, 2 minimum gap) and default to 0.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
                attrs, CustomViewStyleables.SubscriptionsView, defStyle, 0)

        minItemMargin = a.getDimension(
                2, minItemMargin.toFloat()).toInt()

        itemWidth = a.getDimension(
                1, itemWidth.toFloat()).toInt()

        itemHeight = a.getDimension(
                0, itemHeight.toFloat()).toInt()



        a.recycle()
    }

    @SuppressLint("DrawAllocation")
    private fun updateItems() {
        var left = 0
        visibleItemCount = 0

        // Fit as many items as the width allows, then spread the leftover space over the gaps
        var roomForItems = false
        run {
            var i = resources.size
            // Counts down only to cap the count at resources.size; i is not used as an item index.
            while (--i >= 0 && left + itemWidth <= width) {
                visibleItemCount++
                left += itemWidth

                // Stops without reserving a gap when no gap fits or this was the last item.
                // Otherwise a gap is added and the loop tests the next item.
                if (left + minItemMargin > width || i <= 0) {
                    roomForItems = false
                    break
                }

                roomForItems = true
                left += minItemMargin
            }
        }

        // The loop left a gap after the last item that fit, so that gap is taken back. Example:
        // width 300, item 80, gap 10 and five items gives three items and left 260.
        if (roomForItems) {
            left -= minItemMargin
        }

        // True when one more item and gap would not fit. Only then is the spare width added to the
        // gaps; otherwise items keep the minimum gap and stay at the start.
        var paddingRequired: Boolean = left + itemWidth + minItemMargin > width

        margins = ArrayList()

        val freeSpace = width - left

        var itemMargin = 0

        try {
            // With one visible item this divides by zero, and the caught exception leaves
            // itemMargin at 0. In the example, 40 / 2 gives 20, so both gaps become 30 and the row
            // fills exactly 300.
            itemMargin = freeSpace / (visibleItemCount - 1)
        } catch (e: Exception) {
            // do nothing
        }

        var itemMarginWithFreeSpace = itemMargin

        var freeSpaceLeft = freeSpace - itemMargin * (visibleItemCount - 1)

        for (i in 0 until visibleItemCount - 1) {
            itemMarginWithFreeSpace = itemMargin

            // The remainder of the division is handed out one pixel at a time to the first gaps.
            // For example, 41 spare pixels over two gaps give 31 and 30.
            if (freeSpaceLeft > 0) {
                freeSpaceLeft--

                itemMarginWithFreeSpace++
            }

            if (paddingRequired) {
                margins.add(minItemMargin + itemMarginWithFreeSpace)
            } else {
                margins.add(minItemMargin)
            }
        }

        val revealMoreBtn = visibleItemCount < resources.size

        removeAllViews()

        for (i in 0 until visibleItemCount) {
            val iv = ImageView(context)
            // The view is added first because the ImageView has no layout params until its parent
            // assigns them. LinearLayout's params are MarginLayoutParams, which the cast below
            // relies on.
            addView(iv)

            iv.layoutParams.height = itemHeight
            iv.layoutParams.width = itemWidth

            if (i != visibleItemCount - 1) {
                (iv.layoutParams as MarginLayoutParams).rightMargin = margins[i]
            }

            iv.requestLayout()

            // The "more" button takes the place of the last item that would have fit, so that item
            // is not shown.
            if (revealMoreBtn && i == visibleItemCount - 1) {
                iv.setBackgroundResource(R.drawable.circle_background_grey)

                iv.setImageResource(R.drawable.ic_more_hor)

                iv.setOnClickListener { moreClickListener?.invoke(iv) }
            } else {
                iv.setBackgroundResource(0)

                iv.setImageResource(0)
                iv.setOnClickListener { itemClickListener?.invoke(iv, resources[i]) }

                val feedItem: RtResourceResult? = resources[i].resource.`object`
                // Loads the picture scaled to the item size and cropped to a circle. A null object
                // passes a null URL.
                RtPicasso.with(context)
                        .load(feedItem?.getPictureUrl())
                        .noFade()
                        .resize(itemWidth, itemHeight)
                        .transform(CircleTransform())
                        .into(iv)

            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Posting moves the rebuild out of the layout pass that reported the size, because the
        // rebuild adds views and requests layout.
        handler.post {
            updateItems()
        }

    }

    fun setData(resources: List<DefaultFeedItem>) {
        this.resources = resources

        updateItems()
    }
}
