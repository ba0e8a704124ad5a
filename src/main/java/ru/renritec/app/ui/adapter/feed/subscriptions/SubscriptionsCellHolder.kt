/*
 * Shows a feed cell whose root view holds one of four layouts at a time: the subscription list, an
 * error container, a sign-in prompt or an empty state. The presenter's setMode call chooses which
 * one. All four are inflated once when the holder is built and are only swapped in and out
 * afterwards. Taps are sent back to the presenter.
 */
package ru.renritec.app.ui.adapter.feed.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.view.ViewCompat

import ru.renritec.app.R
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider
import ru.renritec.app.ui.view.SubscriptionsView

class SubscriptionsCellHolder(view: View) : BaseResourceHolder(view), SubscriptionsCellView {

    /**
     * The item view must be a ViewGroup, because the layouts are attached to it as children; any
     * other view type fails this cast.
     */
    private val rootView: ViewGroup = itemView as ViewGroup

    /**
     * Inflated with attachToRoot false, so nothing is added yet: rootView only supplies layout
     * params, and setMode decides which layout is attached.
     */
    private val errorView = LayoutInflater.from(rootView.context).inflate(R.layout.container, rootView, false)!!
    private val normalView = LayoutInflater.from(rootView.context).inflate(R.layout.cell_subscriptions, rootView, false)!!
    private val noAuthView = LayoutInflater.from(rootView.context).inflate(R.layout.cell_subscriptions_no_auth, rootView, false)!!
    private val emptyView: View = LayoutInflater.from(rootView.context).inflate(R.layout.cell_subscriptions_empty, rootView, false)!!

    private val detailsHolder = NormalViewHolder(normalView)
    private var mode: SubscriptionInfoFeedItem.CellMode? = null

    init {
        val enterButton = noAuthView.findViewById<View>(R.id.enterButton) as Button
        // The cast is needed because auth exists only on SubscriptionsCellPresenter; the safe call
        // means a tap with no bound presenter does nothing.
        enterButton.setOnClickListener { (presenter as SubscriptionsCellPresenter?)?.auth() }
        ViewCompat.setElevation(enterButton, 0f)


        // Item taps pass the tapped view's bounds with the item, so the presenter can check
        // authorization before opening it.
        detailsHolder.subscriptionsView.itemClickListener = { clickedView, item ->
            (presenter as SubscriptionsCellPresenter?)?.onClick(rectOfView(clickedView), item)
        }
        // The more link goes through the base onClick with no rectangle, and the presenter acts on
        // that only in NORMAL mode.
        detailsHolder.subscriptionsView.moreClickListener = {
            presenter?.onClick(null)
        }
    }

    override fun setTitle(name: String?) {

    }

    override fun setImageHeight(height: Int) {

    }

    override fun setItems(resources: List<DefaultFeedItem>, presenterPrivider: IPresenterListProvider) {
        detailsHolder.subscriptionsView.setData(resources)
    }
    
    override fun setMode(mode: SubscriptionInfoFeedItem.CellMode, noNeedForRegistrationButton: Boolean) {
        this.mode = mode
        // Each branch clears the root first so that only one layout is attached. NORMAL and ERROR
        // wrap their content, while UNAUTHORIZED and EMPTY stretch to the parent's height.
        when (mode) {
            SubscriptionInfoFeedItem.CellMode.NORMAL       -> {
                rootView.removeAllViews()
                rootView.addView(normalView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rootView.requestLayout()
            }
            SubscriptionInfoFeedItem.CellMode.ERROR        -> {
                rootView.removeAllViews()
                rootView.addView(errorView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rootView.requestLayout()
            }

            SubscriptionInfoFeedItem.CellMode.UNAUTHORIZED -> {
                rootView.removeAllViews()
                rootView.addView(noAuthView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.requestLayout()


                // True when no auth types are available; the button and message then switch to the
                // login texts.
                if(noNeedForRegistrationButton) {
                    noAuthView.findViewById<View>(R.id.enterButton).let { it as Button }.text = rootView.context.getString(R.string.info_cis_text_login_btn)
                    noAuthView.findViewById<View>(R.id.ctaTextMessage).let { it as TextView }.text = rootView.context.getString(R.string.enter_to_profile_cis)
                }
            }
            SubscriptionInfoFeedItem.CellMode.EMPTY        -> {
                rootView.removeAllViews()
                rootView.addView(emptyView)
                rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.requestLayout()
            }
            else                                           -> {
            }
        }
    }

    override fun setupClickListener(view: View) {
    }

    inner class NormalViewHolder(view: View) {
        val subscriptionsView: SubscriptionsView = view.findViewById<View>(R.id.subscriptionsView) as SubscriptionsView
    }
}
