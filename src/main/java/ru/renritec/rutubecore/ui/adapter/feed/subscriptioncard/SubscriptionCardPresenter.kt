/*
 * Fills a subscription card from its feed item when the view is attached. Items that are not a
 * SubscriptionFeedItem leave the view untouched. For a subscription item, the card first refreshes
 * its width-based layout. Then it gets the title, a logo and an icon loaded through the shared
 * image loader, the description, a finish date worked out from the purchase TTL, and a status line
 * plus explanation. The status text is chosen from the purchase state and the subscription's
 * platform.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptioncard

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.view.View
import android.widget.ImageView

import androidx.compose.material.i2_2

import coil.network.g_2

import coil3.request.CachePolicy
import coil3.request.e_2
import coil3.request.k_2
import coil3.w_2

import dateformat.DateFormatter
import dateformat.DatePattern

import ru.renritec.rutubecore.model.feeditems.FeedItem
import feeditem.SubscriptionFeedItem

import unnamed.ImageLoaderProvider

import imagetarget.ViewImageTarget

import org.slf4j.helpers.m

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState.DomainState

import ru.renritec.rutubecore.ui.adapter.feed.subscriptioncard.SubscriptionCardView
import subscriptionui.SubscriptionPlatform

class SubscriptionCardPresenter(feedItem: FeedItem) : BaseResourcePresenter<SubscriptionCardView>(feedItem) {

    /**
     * Takes the purchase state of the most recently bound subscription item and stays null until
     * one is bound.
     */
    private var subscriptionState: DomainState? = null

    override fun onAttachView(attachedView: SubscriptionCardView) {
        val fi = feedItem

        if (fi is SubscriptionFeedItem) {
            // Hard cast, so the attached view must be a SubscriptionCardHolder, or a
            // ClassCastException is thrown.
            val card = attachedView as SubscriptionCardHolder
            // Runs before the content is filled, so the constraint set already matches the current
            // width.
            card.updateLayout()

            val title = fi.subscription.title
            card.title?.text = title

            // Takes the URL of the first image typed "svod_logo". A null image list or no match
            // gives null.
            val logoUrl =
                fi.subscription.images
                    ?.firstOrNull { it.type == "svod_logo" }
                    ?.url

            card.titleImage?.run {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                m.N(this, card.isBlackDesign())
                val imageLoader = ImageLoaderProvider.get(this, "getContext(...)")
                val target = ViewImageTarget(this)
                // A null or blank URL leaves the request without an ImageUrl instead of passing an
                // empty address.
                val imageUrl = logoUrl?.takeIf { !it.isBlank() }
                    ?.let { ImageUrl.from(it) }
                val builder = e_2(context)
                builder.c = imageUrl
                builder.l = CachePolicy.ENABLED
                builder.m = CachePolicy.ENABLED
                builder.e = g_2(22)
                builder.q = k_2(R.drawable.ic_logo_subscription, 0)
                builder.d = target
                // Enqueues the built image request
                (imageLoader as w_2).a(builder.a())
            }

            // Same selection as the logo, but for "svod_icon". The request that follows differs
            // only in its drawable and numeric argument.
            val iconUrl =
                fi.subscription.images
                    ?.firstOrNull { it.type == "svod_icon" }
                    ?.url
            card.image?.run {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                m.N(this, card.isBlackDesign())
                val imageLoader = ImageLoaderProvider.get(this, "getContext(...)")
                val target = ViewImageTarget(this)
                val imageUrl = iconUrl?.takeIf { !it.isBlank() }
                    ?.let { ImageUrl.from(it) }
                val builder = e_2(context)
                builder.c = imageUrl
                builder.l = CachePolicy.ENABLED
                builder.m = CachePolicy.ENABLED
                builder.e = g_2(21)
                builder.q = k_2(R.drawable.ic_inapp_sign, 0)
                builder.d = target
                (imageLoader as w_2).a(builder.a())
            }

            val description = fi.subscription.description

            // Hidden for a null or empty description. The text is still assigned, so a null
            // description clears any text left from an earlier binding.
            card.description?.setVisibility(
                if (description?.isNotEmpty() == true) View.VISIBLE
                else View.GONE
            )
            card.description?.text = description

            val holder = attachedView as? SubscriptionCardHolder
            val contextHolder = holder?.itemView?.context
            val renewalText = fi.subscription.purchaseState
            // purchaseTtl is treated as seconds from now. For example, 86400 gives now plus
            // 86,400,000 ms, a date one day ahead, formatted as FULL_DATE_OF_YEAR inside
            // subscribe_activated.
            val finishDate = renewalText.purchaseTtl

            // A null or non-positive TTL yields null, and so does a missing context, which yields
            // an empty string. Both end with finishTime hidden.
            val activateDateText =
                if (finishDate != null && finishDate > 0) {
                    val milliSeconds = System.currentTimeMillis() + finishDate * 1000
                    contextHolder?.getString(
                        R.string.subscribe_activated,
                        DateFormatter.format(milliSeconds, DatePattern.FULL_DATE_OF_YEAR)
                    ) ?: ""
                } else
                    null

            card.finishTime?.let {
                if (activateDateText != null) {
                    it.visibility =
                        if (activateDateText.isNotEmpty()) View.VISIBLE else View.GONE
                    it.text = activateDateText
                } else {
                    it.visibility = View.GONE
                }
            }
            subscriptionState = renewalText.state

            val platformItemKey = fi.subscription.platform
            // Only the exact strings "android" and "ios" are recognised. Any other value,
            // including null, maps to UNDEFINED.
            val platformItem = when {
                platformItemKey == "android" -> SubscriptionPlatform.ANDROID
                platformItemKey == "ios" -> SubscriptionPlatform.IOS
                else -> SubscriptionPlatform.UNDEFINED
            }

            // Each handled state pairs a title string with a description resource taken from the
            // platform. ACTIVE and CANCELLED share the manage description, and any other state
            // gets no status.
            var statusText: i2_2? = null
            when (renewalText.state) {
                DomainState.ACTIVE -> {
                    statusText = i2_2(
                        R.string.eauto_renewal_enabled, platformItem.manageDescriptionRes, 3
                    )
                }

                DomainState.NEW_OR_EXPIRED -> {
                    statusText = i2_2(
                        R.string.subscription_expired, platformItem.expiredDescriptionRes, 3
                    )
                }

                DomainState.ON_HOLD -> {
                    statusText = i2_2(
                        R.string.failed_subscription_expired, platformItem.onHoldDescriptionRes, 3
                    )
                }

                DomainState.CANCELLED -> {
                    statusText = i2_2(
                        R.string.eauto_renewal_disabled, platformItem.manageDescriptionRes, 3
                    )
                }

                else -> { statusText = null

                }
            }
            // Each of the two texts is resolved separately. Its view is shown only when the
            // resolved string is non-empty.
            if (statusText != null) {
                contextHolder?.getString(statusText.b)?.let { text ->
                    (view as? SubscriptionCardHolder)?.statusSubscription?.let {
                        it.visibility =
                            if (text.isNotEmpty()) View.VISIBLE else View.GONE
                        it.text = text
                    }
                }
                contextHolder?.getString(statusText.c)?.let { text ->
                    (view as? SubscriptionCardHolder)?.subscriptionDesc?.let {
                        it.visibility =
                            if (text.isEmpty()) View.GONE else View.VISIBLE
                        it.text = text
                    }
                }
            } else {
                // With no matching state, the status line is hidden.
                card.statusSubscription?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

}
