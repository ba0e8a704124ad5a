/*
 * Fills a subscription card from the purchase data of a DefaultFeedItem when the view attaches,
 * then keeps the card sized to the display while attached. onAttachView sets the title, images and
 * description, and shows an expiry date only for a positive TTL. It turns the purchase state into
 * a status line and a payment-method-specific hint through one of three helper methods. The cached
 * state is later read by onCardInfoClick to decide whether a tap opens Play Store subscriptions.
 * onDetachView disposes the bus subscription that onAttachView added.
 */
package ru.renritec.app.ui.adapter.feed.subscriptioncard

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.core.bus.events.display.ConfigurationChangedEvent
import ru.renritec.app.R
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.TimeFormatParams
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

class SubscriptionCardPresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<SubscriptionCardView>(feedItem, instanceState) {

    private val _bus = EventBus.instance()
    /**
     * Holds the bus subscription added in initDisposable; it is disposed in onDetachView.
     */
    private val busDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Purchase state cached by onAttachView for onCardInfoClick; it stays null before attach and
     * when the resource has no purchase state.
     */
    private var state: RtMarketPurchaseState.DomainState? = null

    // Re-applies the card size whenever the bus delivers a configuration change event
    private fun initDisposable() {
        // Events are observed on the main thread so the view call runs on the UI thread; events
        // other than ConfigurationChangedEvent are ignored.
        busDisposable.add(
            _bus.events()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        is ConfigurationChangedEvent -> {
                            view?.handleDisplaySize()
                        }
                    }
                }
        )
    }

    /**
     * Only a DefaultFeedItem fills the card; any other item leaves the view untouched and adds no
     * bus subscription.
     */
    override fun onAttachView(view: SubscriptionCardView) {
        if(feedItem is DefaultFeedItem){
            initDisposable()
            view.handleDisplaySize()
            view.setTitle((feedItem as DefaultFeedItem).resource.getAuthorName())
            // Uses the first image whose type is "svod_logo"; null when images is null or nothing
            // matches, and the icon below works the same way with "svod_icon".
            view.setTitleImage((feedItem as DefaultFeedItem).resource.images?.filter { it.type=="svod_logo" }
                ?.firstOrNull()?.image)
            view.setIconImage((feedItem as DefaultFeedItem).resource.images?.filter { it.type=="svod_icon"
            }?.firstOrNull()?.image)
            view.setDescription((feedItem as DefaultFeedItem).resource.formattedDescription)
            // Context comes from the holder's itemView; if the view is not a
            // SubscriptionCardHolder, context is null, the status and expiry setters get "" and
            // the description helpers do nothing.
            val viewHolder = view as? SubscriptionCardHolder
            val context = viewHolder?.itemView?.context

            val purchaseState = (feedItem as DefaultFeedItem).resource.purchaseState

            val expirationTime = purchaseState?.purchase_ttl
            // A null, zero or negative TTL hides the expiry line.
            if(expirationTime != null && expirationTime > 0){
                // The TTL is scaled by 1000 and added to the current time, so a TTL of 86400 gives
                // a date 86,400,000 ms (one day) from now.
                val timeInMs = expirationTime*1000 + System.currentTimeMillis()
                val formattedTime = context?.getString(R.string.subscribe_activated, TimeFormatter.format(timeInMs, TimeFormatParams.FULL_DATE_OF_YEAR)) ?: ""
                view.setTimeToFinishSubscribe(formattedTime)
            } else {
                view.hideTimeToFinish()
            }

            // Stored before the branch so onCardInfoClick sees the same state the card shows.
            state = purchaseState?.state
            purchaseState?.let { purchaseState1 ->
                purchaseState1.state?.let {
                    // ACTIVE and CANCELLED both get the auto-renewal hint with different status
                    // text, NEW_OR_EXPIRED gets the resume hint, and ON_HOLD gets the manage hint.
                    when(it){
                        RtMarketPurchaseState.DomainState.ACTIVE -> {
                            val formattedStatus = context?.getString(R.string.eauto_renewal_enabled) ?: ""
                            view.setStatusSubscription(formattedStatus)
                            autoRenewalSubscription((feedItem as DefaultFeedItem).resource, context)
                        }
                        RtMarketPurchaseState.DomainState.CANCELLED ->{
                            val formattedStatus = context?.getString(R.string.eauto_renewal_disabled) ?: ""
                            view.setStatusSubscription(formattedStatus)
                            autoRenewalSubscription((feedItem as DefaultFeedItem).resource, context)
                        }
                        RtMarketPurchaseState.DomainState.NEW_OR_EXPIRED -> {
                            val formattedStatus = context?.getString(R.string.subscription_expired) ?: ""
                            view.setStatusSubscription(formattedStatus)
                            resumeSubscription((feedItem as DefaultFeedItem).resource, context)
                        }
                        RtMarketPurchaseState.DomainState.ON_HOLD -> {
                            val formattedStatus = context?.getString(R.string.failed_subscription_expired) ?: ""
                            view.setStatusSubscription(formattedStatus)
                            manageSubscription((feedItem as DefaultFeedItem).resource, context)
                        }
                        else -> {
                            view.hideSubscriptionStatus()
                        }
                    }
                }
            } ?: run {
                view.hideSubscriptionStatus()
            }
        }
    }

    override fun onDetachView(view: SubscriptionCardView) {
        super.onDetachView(view)
        busDisposable.dispose()
    }

    /**
     * Chooses the hint by payment_method: "ios", "android", and any other value, null included,
     * falls to the web text; nothing is set without a context.
     */
    private fun autoRenewalSubscription(resourceResult: RtResourceResult?, context: Context?){
        context?.let {
            val descSub = when(resourceResult?.payment_method){
                "ios" -> {
                    it.getString(R.string.sub_auto_renewal_ios)
                }
                "android" -> {
                    it.getString(R.string.sub_auto_renewal_android)
                }
                else -> {
                    it.getString(R.string.sub_auto_renewal_web)
                }
            }
            view?.setDescriptionSubscription(descSub)
        }
    }
    /**
     * Same payment-method choice as autoRenewalSubscription, using the manage texts shown for
     * ON_HOLD.
     */
    private fun manageSubscription(resourceResult: RtResourceResult?, context: Context?){
        context?.let {
            val descSub = when(resourceResult?.payment_method){
                "ios" -> {
                    it.getString(R.string.sub_manage_ios)
                }
                "android" -> {
                    it.getString(R.string.sub_manage_android)
                }
                else -> {
                    it.getString(R.string.sub_manage_web)
                }
            }
            view?.setDescriptionSubscription(descSub)
        }
    }
    /**
     * Same payment-method choice as autoRenewalSubscription, using the resume texts shown for
     * NEW_OR_EXPIRED.
     */
    private fun resumeSubscription(resourceResult: RtResourceResult?, context: Context?){
        context?.let {
            val descSub = when(resourceResult?.payment_method){
                "ios" -> {
                    it.getString(R.string.sub_resume_ios)
                }
                "android" -> {
                    it.getString(R.string.sub_resume_android)
                }
                else -> {
                    it.getString(R.string.sub_resume_web)
                }
            }
            view?.setDescriptionSubscription(descSub)
        }
    }

    /**
     * A tap acts only for a DefaultFeedItem paid through "android" whose cached state is ON_HOLD
     * or CANCELLED; every other payment method or state does nothing.
     */
    fun onCardInfoClick() {
        if(feedItem is DefaultFeedItem) {
            (feedItem as DefaultFeedItem).resource.let { resourceResult ->
                resourceResult.payment_method?.let { paymentMethod ->
                    when (paymentMethod) {
                        "ios" -> {}
                        "android" -> {
                            state?.let {
                                if (listOf(RtMarketPurchaseState.DomainState.ON_HOLD, RtMarketPurchaseState.DomainState.CANCELLED).contains(
                                        it
                                    )
                                )
                                    // Goes through rootPresenter, so the tap is dropped while
                                    // rootPresenter is null.
                                    rootPresenter?.openPlayStoreSubscriptions(null)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
