/*
 * Fills one row with fixed-size image cells for a list of ResourceItem, as many as the width
 * allows. layoutItems rebuilds every child from scratch on setData and after each size change.
 * When items are cut off, the last visible cell becomes a more button that calls
 * moreClickListener. The other cells load their image through Coil and pass clicks to
 * itemClickListener.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import unnamed.Styleables
import callbacks.ItemClickCallback
import callbacks.NotificationCallback
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import imageoptions.applyOptions
import imagerequest.applyDefaults
import imagetarget.ImageViewLoadTarget
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import unnamed.ResourceItem

class SubscriptionsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Serves as the fallback for all three dimensions and as the starting visibleCount.
         */
        const val DEFAULT_VALUE = 0
    }

    private var visibleCount = DEFAULT_VALUE
    private val _spacing: Int
    private val itemWidth: Int
    private val itemHeight: Int

    var itemClickListener: ItemClickCallback? = null
    var moreClickListener: NotificationCallback? = null

    private var data: List<ResourceItem> = ArrayList()
    private var itemMargins = ArrayList<Int>()

    init {
        val a = context.obtainStyledAttributes(attrs, Styleables.SubscriptionsView, 0, 0)
        _spacing = a.getDimension(2, DEFAULT_VALUE.toFloat()).toInt()
        itemWidth = a.getDimension(1, DEFAULT_VALUE.toFloat()).toInt()
        itemHeight = a.getDimension(0, DEFAULT_VALUE.toFloat()).toInt()
        a.recycle()
    }

    private fun layoutItems() {
        var totalWidth = 0

        visibleCount = 0
        var hasMoreBtn = false
        var lastElementCounterHelper = data.size - 1

        // Adds items while one more fits. A trailing spacing is added only when it fits and items
        // remain; otherwise the loop stops. Example: width 100, item 20, spacing 10, five items:
        // the total reaches 90 after three items, and the fourth does not fit.
        while (lastElementCounterHelper >= 0 && totalWidth + itemWidth <= width) {
            totalWidth += itemWidth
            visibleCount += 1

            if (totalWidth + _spacing <= width && lastElementCounterHelper > 0) {
                totalWidth += _spacing
                hasMoreBtn = true
            } else {
                hasMoreBtn = false
                break
            }
            lastElementCounterHelper--
        }

        // hasMoreBtn is still true only when the loop stopped on width after adding a spacing, so
        // that trailing gap is dropped. In the example the total goes back to 80.
        if (hasMoreBtn) {
            totalWidth -= _spacing
        }

        // True when not even one more item fits. In that case the leftover width is spread across
        // the gaps instead of staying at the end.
        val needMoreBtn = (totalWidth + itemWidth + _spacing > width)
        itemMargins = arrayListOf()

        var remaining = width - totalWidth
        // With one visible cell the divisor is 0, and the caught ArithmeticException gives base 0.
        var base = try {
            remaining / (visibleCount - 1)
        } catch (e: Exception) {
            0
        }
        // Pixels left after the even split are handed out one per gap
        remaining -= (visibleCount - 1) * base

        var margin: Int
        // In the example, remaining is 20 and base is 10, so both gaps become 10 + 10 = 20 and the
        // row spans exactly 100. A remaining of 21 would give the first gap one extra pixel.
        for (i in 0..visibleCount - 2) {
            margin = if (remaining > 0) {
                remaining--
                base + 1
            } else {
                base
            }

            if (needMoreBtn) {
                itemMargins.add(_spacing + margin)
            } else {
                itemMargins.add(_spacing)
            }
        }

        // Unlike needMoreBtn, this is true whenever some items were left out.
        val needMoreBtn1 = visibleCount < data.size

        removeAllViews()
        for (i in 0..visibleCount - 1) {
            val cell = ImageView(context)
            addView(cell)
            cell.layoutParams.height = itemHeight
            cell.layoutParams.width = itemWidth

            if (i != visibleCount - 1) {
                val params = cell.layoutParams as MarginLayoutParams
                params.rightMargin = itemMargins[i]
                cell.layoutParams = params
            }
            cell.requestLayout()

            // The last slot goes to the more button, so a cut-off list shows one item fewer than
            // visibleCount.
            if (needMoreBtn1 && i == visibleCount - 1) {
                cell.setBackgroundResource(R.drawable.circle_background_grey)
                cell.setImageResource(R.drawable.ic_more_hor)
                cell.setOnClickListener {
                    moreClickListener?.showMore()
                }
            } else {
                cell.setBackgroundResource(0)
                cell.setImageResource(0)
                cell.setOnClickListener {
                    itemClickListener?.onClicked(data[i])
                }

                val uri = data[i].source().image()?.url()?.takeIf { it.isNotBlank() }?.let { ImageUrl.from(it) }
                cell.context.imageLoader.enqueue(
                    ImageRequest.Builder(cell.context).apply {
                        data(uri)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        listener(object : ImageRequest.Listener {})
                        applyDefaults()
                        applyOptions()
                        target(ImageViewLoadTarget(cell))
                    }.build()
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Deferred through the handler so the rebuild runs after the current layout pass.
        handler.post {
            layoutItems()
        }
    }

    fun setData(resources: List<ResourceItem>) {
        // Lays out right away with the current width; onSizeChanged repeats this whenever the size
        // changes.
        data = resources
        layoutItems()
    }
}
