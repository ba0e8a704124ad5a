/*
 * Displays a horizontally scrolling row of nested feed items, with a text or image title, a "more"
 * link and an optional background image, all driven by ContainerPresenter through the
 * ContainerView methods. setItems builds a new FeedAdapter, and the spacing decoration reads item
 * styles from it, so setItems must run before the row lays out its children. The title image and
 * the "more" link both forward taps to the presenter.
 */
package ru.renritec.app.ui.adapter.feed.container

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.FeedAdapter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.utils.ThemeAttributes

class ContainerHolder(view: View) : BaseResourceHolder(view), ContainerView {

    private val recycler: RecyclerView = view.findViewById(R.id.ccRecycler)
    val title: TextView = view.findViewById(R.id.ccTitle)
    val more: TextView = view.findViewById(R.id.ccMore)
    val imageTitle: ImageView = view.findViewById(R.id.imageTitle)
    val container: RelativeLayout = view.findViewById(R.id.background)
    /**
     * Set to true by setTitleImage and to false by setTitle; the private setTitleVisibility uses
     * it to decide whether the text title may show.
     */
    private var isImageTitle = false

    /**
     * Null until setItems runs, then replaced with a new adapter on every setItems call.
     */
    var adapter: FeedAdapter? = null

    init {
        recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    // Returns before touching outRect when the position has no FeedItem or its
                    // style has no layoutRule.
                    val feedItem = this@ContainerHolder.adapter!!.getItemAt(itemPosition) as FeedItem? ?: return
                    val rule = feedItem.cellStyle?.layoutRule ?: return
                    val isFirst = itemPosition == 0
                    val isLast = itemPosition == this@ContainerHolder.adapter!!.itemCount - 1
                    // Left gets minSpaceDp plus leftPadding on the first item only, and right is
                    // set on the last item only. With minSpaceDp 8, leftPadding 16 and
                    // rightPadding null, the first item gets left 24dp, middle items get 8dp left
                    // and 0 right, and the last item gets 8dp right. Top and bottom always come
                    // from spaceTop and spaceLast.
                    outRect.set(
                        ThemeAttributes.dpToPx(rule.minSpaceDp + (if (isFirst) (rule.leftPadding
                            ?: 0) else 0)),
                        ThemeAttributes.dpToPx(rule.spaceTop),
                        ThemeAttributes.dpToPx(if (isLast) (rule.rightPadding
                            ?: rule.minSpaceDp) else 0),
                        ThemeAttributes.dpToPx(rule.spaceLast)
                    )
                }
            })
        }
        // Both tap targets call presenter.onClick with null.
        imageTitle.setOnClickListener {
            presenter?.onClick(null)
        }
        more.setOnClickListener {
            presenter?.onClick(null)
        }
        // Stops the row from dispatching nested scroll events to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recycler, false)
    }

    override fun onDestroy() {
        // Tells the current adapter that its holders are gone before the base teardown runs.
        adapter?.onAllHoldersDetached()
        super.onDestroy()
    }

    override fun setImageHeight(height: Int) {
    }

    override fun setupClickListener(view: View) {

    }

    /**
     * presenterPrivider supplies a presenter for each position of the new adapter.
     */
    override fun setItems(resources: List<FeedItem>, presenterPrivider: IPresenterListProvider) {
        adapter = FeedAdapter(presenterPrivider).also {
            it.setData(resources)
        }
        recycler.adapter = adapter
    }

    /**
     * The getter reads the current horizontal offset in pixels. The setter scrolls by the given
     * amount relative to the current position, deferred 30 ms through postDelayed. Because
     * setItems installs a fresh adapter that starts at offset 0, this lands on the saved absolute
     * offset.
     */
    override var scrollX: Int
        get() = recycler.computeHorizontalScrollOffset()
        set(scroll) {
            recycler.postDelayed({
                recycler.scrollBy(scroll, 0)
            }, 30)
        }

    override fun setBackgroundImage(imageUrl: String, isCardFilmsContainerFirstTab: Boolean) {
        RtPicasso.with(container.context)
            .load(imageUrl)
            .noBg()
            .design(isBlackDesign)
            .into(container)
        // The extra 0x20 pixels of bottom padding apply only for this style; clearBackgroundImage
        // resets the padding to zero.
        if (isCardFilmsContainerFirstTab) container.setPadding(0, 0, 0, 0x20)
    }

    override fun clearBackgroundImage(isCardFilmsContainerFirstTab: Boolean) {
        container.background = null
        if (isCardFilmsContainerFirstTab) container.setPadding(0, 0, 0, 0)
    }

    override fun setTitle(name: String?) {
        isImageTitle = false
        title.text = name
        setTitleVisibility()
    }

    override fun setTitleImage(imageUrl: String) {
        // The flag is set before setTitleVisibility runs, so the text title is hidden while the
        // image loads.
        isImageTitle = true
        setTitleVisibility()
        RtPicasso.with(imageTitle.context)
            .load(imageUrl)
            .noBg()
            .design(isBlackDesign)
            .into(imageTitle)
    }

    override fun setTitleVisibility(visible: Boolean) {
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The text title shows only when it is non-empty and no image title is set, and showing it
     * clears the title image. For example, setTitle("") hides the title, while setTitle("Films")
     * shows it and blanks imageTitle.
     */
    private fun setTitleVisibility() {
        if (title.text.isNotEmpty() && !isImageTitle) {
            title.visibility = View.VISIBLE
            imageTitle.setImageBitmap(null)
        } else {
            title.visibility = View.GONE
        }
    }

    override fun setMoreVisibility(visible: Boolean) {
        more.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
