/*
 * Drives a purchase header cell in the market feed. On attach it shows the title, configures the
 * view from the item's market purchase state and, for purchasable states, loads price and period
 * from the purchase manager or from the item's own fields. A PurchaseEventHelper reports purchase
 * outcomes, and those matching this item's inapp_name set the button to NONE or PURCHASED. The
 * ignoreExtraEvents flag gates these callbacks: it is cleared when a purchase starts and set again
 * once an outcome is handled. Detaching clears the disposable and destroys the helper.
 */
package ru.renritec.app.ui.adapter.feed.market

import android.util.Log

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject

import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.purchase.PurchaseEventHelper
import ru.renritec.app.manager.purchase.PurchaseItem
import ru.renritec.app.manager.purchase.PurchaseItemType
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.TimeFormatParams
import ru.renritec.app.utils.TimeFormatter
import ru.renritec.rutubeapi.network.request.market.RtMarketPurchaseState
import core.feed.resource.events.ResourceClickEvent

class PurchaseHeaderCellPresenter(
        feedItem: FeedItem, instanceState: HashMap<String, *>?
) : BaseResourcePresenter<PurchaseHeaderCellView>(feedItem, instanceState) {

    private val TAG by lazy { PurchaseHeaderCellPresenter::class.java.simpleName }

    private val bus: EventBus = EventBus.get()
    private val purchaseDisposable = CompositeDisposable()

    private var purchaseEventHelper: PurchaseEventHelper? = null
    /**
     * Starts true, so helper events that arrive before any purchase attempt are ignored; it is
     * cleared by onSubscribeClick and by the in-progress branch of initState.
     */
    private var ignoreExtraEvents: Boolean = true
    /**
     * Last domain state set by initState; onGTPlayClick reads it to decide whether to open
     * subscriptions.
     */
    private var state: RtMarketPurchaseState.DomainState? = null

    init {
        // Injection runs in init, so the lateinit managers are set before any attach or click
        // handler reads them.
        RtApp.component.inject(this)
    }

    @Inject
    internal lateinit var purchaseManager: PurchaseManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    /**
     * Reuses one helper across re-attaches and registers its three callbacks again before
     * create(). The second and third callbacks act only on events whose item id equals this item's
     * inapp_name.
     */
    private fun initDisposable() {

        if (purchaseEventHelper == null) purchaseEventHelper = PurchaseEventHelper()

        purchaseEventHelper?.setListener(
                {
                    if (!ignoreExtraEvents)
                        view?.setButtonState(PurchaseUIState.NONE)
                        ignoreExtraEvents = true
                },
                { itemId ->
                    if (!ignoreExtraEvents) {
                        itemId?.let {
                            if (itemId == (feedItem as? PurchaseFeedItem)?.inapp_name) {
                                view?.setButtonState(PurchaseUIState.NONE)
                                ignoreExtraEvents = true
                            }
                        }
                    }
                },
                // услуга успешно куплена
                { itemId ->
                    if (!ignoreExtraEvents) {
                        itemId?.let {
                            if (itemId == (feedItem as? PurchaseFeedItem)?.inapp_name) {
                                view?.setButtonState(PurchaseUIState.PURCHASED)
                                ignoreExtraEvents = true
                            }
                        }
                    }
                }
        )

        purchaseEventHelper?.create()
    }

    /**
     * Decides what setDone shows. A logged-in user with an inapp_name gets values from a
     * purchase-manager query; anyone else gets the item's trial values, then its regular values,
     * then nulls.
     */
    private fun initPriceByPurchaseFeedItem(item: PurchaseFeedItem) {
        // Counts as a trial only when both trial days and trial price are present; either one
        // alone falls back to regular pricing.
        val isTrial: Boolean = item.days_count_trial != null && item.price_trial != null
        if (authorizationManager.isAuthorized() && item.inapp_name != null)
            item.inapp_name?.let {
                val purchaseItem = PurchaseItem(
                        itemId = it,
                        type = PurchaseItemType.ANY,
                        offerId = item.offer_id ?: 0L,
                        packId = item.pack_id ?: 0L
                )

                purchaseManager.queryItemInfo(purchaseItem) { q: Triple<String, String, Boolean>? ->
                    val days_count: Int?
                    val price: Double?
                    if (q != null && !q.third && isTrial) {
                        days_count = item.days_count_trial
                        price = item.price_trial
                    } else if (q != null && q.third) {
                        days_count = item.days_count
                        price = item.price
                    } else {
                        days_count = null
                        price = null
                    }

                    // A day count derived from q.second takes priority over the selected
                    // days_count; a parse exception is logged and treated as absent.
                    val days_from_date: Int? =
                            try {
                                TimeFormatter.daysFromDate(q?.second)
                            } catch (ex: Exception) {
                                Log.e(TAG, ex.toString())
                                null
                            }

                    view?.setDone(
                            q?.first,
                            price?.toString(),
                            days_from_date ?: days_count
                    )
                }
            }
        else {
            if (isTrial)
                view?.setDone(
                        null,
                        item.price_trial.toString(),
                        item.days_count_trial
                )
            else if (item.days_count != null && item.price != null)
                view?.setDone(
                        null,
                        item.price.toString(),
                        item.days_count
                )
            else
                view?.setDone(null, null, null)
        }
    }

    /**
     * Stores the state for click handling, then configures the view for that state. ACTIVE and
     * CANCELLED show an end date, ON_HOLD shows only the state, and all other states show the
     * description and price.
     */
    private fun initState(item: PurchaseFeedItem) {

        val state = item.marketPurchaseState.state
        this.state = state

        when (state) {
            RtMarketPurchaseState.DomainState.ACTIVE -> {
                // The end date is now plus purchase_ttl seconds, or plus 1 second if that is
                // absent; a ttl of 86400 gives a date one day ahead.
                val until = System.currentTimeMillis() + (item.purchase_ttl ?: 1L) * 1000
                val stringDate = TimeFormatter.formatDate(until, TimeFormatParams.FULL_DATE_OF_YEAR)
                view?.setDoneDate(stringDate)
                view?.setDomainState(state)
            }
            RtMarketPurchaseState.DomainState.ON_HOLD -> {
                view?.setDomainState(state)
            }
            RtMarketPurchaseState.DomainState.CANCELLED -> {
                val until = System.currentTimeMillis() + (item.purchase_ttl ?: 1L) * 1000
                val stringDate = TimeFormatter.formatDate(until, TimeFormatParams.FULL_DATE_OF_YEAR)
                view?.setDoneDate(stringDate)
                view?.setDomainState(state)
            }
            RtMarketPurchaseState.DomainState.PURCHASE_IN_PROGRESS -> {
                view?.setDescription(item.description)
                view?.setDomainState(state)
                initPriceByPurchaseFeedItem(item)
                // A purchase already in progress at attach clears the flag, so its outcome event
                // can still update the button.
                ignoreExtraEvents = false
                view?.setButtonState(PurchaseUIState.IN_PROGRESS)
            }
            else -> {
                view?.setDescription(item.description)
                view?.setDomainState(state)
                initPriceByPurchaseFeedItem(item)
            }
        }
    }

    fun onGTPlayClick() {
        // Only held or cancelled subscriptions open the store's subscription screen; any other
        // state does nothing.
        if (state in listOf(RtMarketPurchaseState.DomainState.ON_HOLD, RtMarketPurchaseState.DomainState.CANCELLED)) {
            rootPresenter?.openPlayStoreSubscriptions(null)
        }
    }

    /**
     * An authorized user starts a purchase: events are accepted again, the button shows progress
     * and the click goes to the parent presenter. Anyone else gets the auth dialog.
     */
    fun onSubscribeClick() {
        if (authorizationManager.isAuthorized()) {
            ignoreExtraEvents = false
            view?.setButtonState(PurchaseUIState.IN_PROGRESS)
            parentPresenter?.onResourceClick(ResourceClickEvent(null, feedItem, ""))
        } else
            view?.openAuthDialog()
    }

    override fun onAttachView(view: PurchaseHeaderCellView) {
        super.onAttachView(view)

        val mediaItem = feedItem
        if (mediaItem is PurchaseFeedItem) {
            mediaItem.title?.let {
                view.setTitle(it)
            }

            initState(mediaItem)
            // initState runs first, so an in-progress state has already cleared the flag when the
            // helper callbacks are registered.
            initDisposable()
        }
    }

    override fun onDetachView(view: PurchaseHeaderCellView) {
        super.onDetachView(view)

        purchaseDisposable.clear()
        purchaseEventHelper?.onDestroy()
    }
}
