/*
 * Presents a film card. The managers are injected through the app component in init. On attach the
 * view gets the resource's picture, title and age label, and detaching does nothing.
 */
package ru.renritec.app.ui.adapter.feed.cardfilm

import javax.inject.Inject
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class CardFilmPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<CardFilmView>(feedItem, instanceState) {

    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    init {
        (RtApp.component as AppComponent).inject(this)
    }

    /**
     * Casts the item to DefaultFeedItem, so any other item type throws; a missing title is shown
     * as "...".
     */
    override fun onAttachView(view: CardFilmView) {
        (feedItem as DefaultFeedItem).resource.subscriptionUrl
        // Set Image
        view.setImageUrl((feedItem as DefaultFeedItem).resource.getVideoPicture())

        // Set Title
        view.setTitle((feedItem as DefaultFeedItem).resource.getResourseTitle() ?: "...")

        // A missing age becomes an empty string, which CardFilmViewHolder treats as hiding the
        // label.
        view.setAgeInfo((feedItem as DefaultFeedItem).resource.getResourseAge() ?: "")
        parentPresenter?.isBlack
    }

    override fun onDetachView(view: CardFilmView) {

    }
}
