/*
 * Shows one of three layouts in a feed cell: the subscriptions list, a loading container or a
 * full-height stub. setupViews inflates all three once without attaching them. showMode then swaps
 * exactly one into the root container each time it is called. That means setupViews must run
 * first: until then contentContainer is null and showMode returns at once. Item and "more" clicks
 * from the subscriptions view go to the presenter, and its routers and analytics serve the stub
 * buttons.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import binding.SubscriptionsCellBinding

import feeditems.SubscriptionsMode

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.uikit.stub.RenritecStubView

import stubanalytics.StubAction
import stubanalytics.StubScreen

import stubstate.RenritecStubState

import ru.renritec.rutubecore.ui.adapter.feed.subscriptions.SubscriptionsCellView

internal class SubscriptionsCellHolder(view: View) :
    BaseResourceHolder(view),
    SubscriptionsCellView {

    private var contentContainer: ViewGroup? = null
    private var containerLayout: View? = null
    private var subscriptionsCellView: View? = null
    private var stubView: View? = null
    /**
     * Uses the item view's context, so inflated layouts get the same theme and resources as the
     * cell.
     */
    private val layoutInflater = LayoutInflater.from(itemView.context)
    /**
     * Public so SubscriptionsCellPresenter can push the filtered list into subscriptionsView in
     * NORMAL mode.
     */
    var subscriptionsBinding: SubscriptionsCellBinding? = null

    override fun setupViews() {
        // If the root layout is not a ViewGroup, the container stays null. showMode and showStub
        // then do nothing.
        contentContainer = rootLayoutView as? ViewGroup
        // Passing the container with attachToRoot false gives each view layout params from that
        // parent without adding it. Attaching is left to showMode.
        containerLayout =
            layoutInflater.inflate(R.layout.container, contentContainer, false)
        stubView = layoutInflater.inflate(
            R.layout.layout_renritec_stub_view,
            contentContainer,
            false
        )
        subscriptionsCellView = layoutInflater.inflate(
            R.layout.cell_subscriptions,
            contentContainer,
            false
        )
        subscriptionsBinding = SubscriptionsCellBinding(requireNotNull(subscriptionsCellView))
        // Both listeners forward to the same presenter.onClick, which ignores clicks unless the
        // item's mode is NORMAL.
        subscriptionsBinding?.subscriptionsView?.setItemClickListener {
            presenter.onClick(it)
        }
        subscriptionsBinding?.subscriptionsView?.setMoreClickListener {
            presenter.onClick(it)
        }
    }

    override fun setupClickListener(view: View) {
        // DO NOTHING
    }

    override fun setImageHeight(height: Int) {
        //DO NOTHING
    }

    fun showMode(mode: SubscriptionsMode) {
        val container = contentContainer ?: return
        // Clearing first keeps a single child. Re-adding a view that is still attached here would
        // otherwise throw IllegalStateException.
        container.removeAllViews()
        val subscriptionsPresenter = presenter as? SubscriptionsCellPresenter
        when (mode) {
            SubscriptionsMode.NORMAL -> {
                container.addView(subscriptionsCellView)
                container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            SubscriptionsMode.LOADING -> {
                container.addView(containerLayout)
                container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // While the loader is shown, the parent presenter is asked to lock scrolling of
                // its container.
                subscriptionsPresenter?.parentPresenter?.lockScrollingContainer()
            }

            SubscriptionsMode.ERROR -> {
                // For the error state, both the container and its FrameLayout parent are stretched
                // to full height so the stub fills the space. The stub's button opens
                // authentication through the presenter's authRouter.
                container.addView(stubView)
                (container.parent as? FrameLayout)?.layoutParams?.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                showStub(
                    titleRes = R.string.no_auth_stub_title,
                    subtitleRes = R.string.subscription_stub_subtitle,
                    buttonRes = R.string.info_cis_text_login_btn,
                    callback = {
                        (presenter as? SubscriptionsCellPresenter)?.authRouter?.openAuth()
                    },
                    iconRes = R.drawable.ic_placeholder_profile_no_auth
                )
                subscriptionsPresenter?.parentPresenter?.lockScrollingContainer()
            }

            // Uses the same full-height stub as ERROR, but its button opens the main feed and a
            // SHOW event is tracked for the subscriptions screen.
            SubscriptionsMode.NO_SUBSCRIPTIONS -> {
                container.addView(stubView)
                (container.parent as? FrameLayout)?.layoutParams?.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                showStub(
                    titleRes = R.string.placeholder_no_subscriptions_title,
                    subtitleRes = R.string.placeholder_no_subscriptions_subtitle,
                    buttonRes = R.string.placeholder_watch_video,
                    callback = {
                        (presenter as? SubscriptionsCellPresenter)?.mainRouter?.openMainFeed()
                    },
                    iconRes = R.drawable.ic_placeholder_no_subscriptions
                )
                subscriptionsPresenter?.parentPresenter?.lockScrollingContainer()
                subscriptionsPresenter?.analyticsTracker?.track(
                    StubScreen.SUBSCRIPTIONS,
                    StubAction.SHOW
                )

            }
        }
        // Needed so the height changes made above take effect on the next layout pass.
        container.requestLayout()
    }

    /**
     * Resolves the three strings from the container's resources and sets them, with the icon and
     * callback, as the state of the RenritecStubView inside the stub layout. If the stub or
     * container is null, nothing happens.
     */
    private fun showStub(
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        @StringRes buttonRes: Int,
        callback: () -> Unit,
        @DrawableRes iconRes: Int,
    ) {
        val container = contentContainer
        val stub = stubView
        if (stub != null && container != null) {
            val view = stub.findViewById<RenritecStubView>(R.id.ffStubView)
            val title = container.resources.getString(titleRes)
            val subtitle = container.resources.getString(subtitleRes)
            val buttonText = container.resources.getString(buttonRes)
            view.setState(
                RenritecStubState(
                    title = title,
                    subtitle = subtitle,
                    icon = iconRes,
                    callback = { callback() },
                    buttonText = buttonText
                )
            )
        }
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
