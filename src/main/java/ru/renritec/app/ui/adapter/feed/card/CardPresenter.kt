/*
 * Presents a subscribable author card. On attach it fills the image, title and subscriber count
 * from the item's resource, then hides parts according to feed source flags and registration
 * permission. Managers are fetched from Koin in init, before any other method can run. A subscribe
 * click toggles the subscription when the user is authorized and otherwise opens the auth dialog.
 * While attached, the presenter listens for subscription state and forwards it to the view.
 */
package ru.renritec.app.ui.adapter.feed.card

import javax.inject.Inject
import org.koin.core.context.GlobalContext
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.app.manager.subscriptions.SubscriptionStateListener
import ru.renritec.app.manager.subscriptions.TvSubscriptionsManager as SubscriptionsManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class CardPresenter(feedItem: FeedItem,
                        instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<CardView>(feedItem, instanceState),
        SubscriptionStateListener {

    init {
        injectManagers()
    }

    /** The app component has no inject for this presenter: the managers come from Koin. */
    private fun injectManagers() {
        // Both lookups throw if Koin is not started or has no matching definition.
        subscriptionManager = GlobalContext.get().get()
        authorizationManager = GlobalContext.get().get()
    }

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    override val subscribeUrl: String
        get() = (feedItem as DefaultFeedItem).resource.subscriptionUrl!!

    fun onSubscibeClick() {
        if (authorizationManager.isAuthorized()) {
            subscriptionManager.toggleSubscription(this)
        } else {
            view?.openAuthDialog()
        }
    }

    override fun setState(state: SubscribableState) {
        view?.setSubscriptionState(state)
    }

    override fun analyticsSourceName() = "Cards"

    override fun onAttachView(view: CardView) {
        // Only resources with a subscription URL listen for state, though onDetachView removes the
        // listener unconditionally.
        if ((feedItem as DefaultFeedItem).resource.subscriptionUrl != null) {
            subscriptionManager.addListener(this)
        }
        // A missing source or extra params counts as false, so every part stays visible.
        val noSubsCards = feedItem.feedSource?.extraParams?.noSubsCards ?: false

        if(noSubsCards) {
            view.hideTitle()
            view.hideSubscribers()
            view.hideSubsButton()
        }

        // A null root presenter leaves the button and count visible; only an explicit false hides
        // them.
        if (rootPresenter?.isAllowRegistration == false) {
            view.hideSubsButton()
            view.hideSubscribers()
        }
        // Set Image
        view.setImageUrl((feedItem as DefaultFeedItem).resource.getVideoPicture())

        // Set Title
        view.setTitle((feedItem as DefaultFeedItem).resource.getAuthorName())

        // Set Subscribers
        view.setSubscribers((feedItem as DefaultFeedItem).resource.getSubscribersCount())
    }

    override fun onDetachView(view: CardView) {
        subscriptionManager.removeListener(this)
    }
}
