/*
 * Binds an inline container feed item to a ContainerView. On attach it hands the child items to
 * the view, with this presenter as their provider, and sets the header, image and style according
 * to the container type. It also fills the subtitle and tab title, restores the layout state saved
 * on the previous detach, and applies the parent screen slug once. Child presenters are built on
 * demand in providePresenter, and each child inherits this container's parent, root, index and
 * feed URL.
 */
package ru.renritec.rutubecore.ui.adapter.feed.container

import android.os.Parcelable
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.container.ContainerView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.ui.fragment.feed.PresenterProvider
import unnamed.PresenterFactory
import feedview.BaseFeedView
import unnamed.ServiceLocator
import ru.renritec.app.model.feeditems.InlineFeedItem
import containertype.ContainerRegistry
import containertype.ContainerType
import containerkind.ContainerKind

open class ContainerPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<ContainerView>(feedItem),
    PresenterProvider {
    /**
     * Stays null until the first detach, so the first attach restores from null; after that, each
     * attach gets back what the last detach saved.
     */
    private var savedLayoutState: Parcelable? = null
    /**
     * Guards the slug so it is pushed only on this presenter's first attach; later attaches skip
     * it.
     */
    private var parentSlugApplied: Boolean = false
    private val containerRegistry: ContainerRegistry =
        ServiceLocator.current().scopeRegistry.rootScope.get(ContainerRegistry::class, null, null)
    private val containerTypeRegistry: ContainerRegistry =
        ServiceLocator.current().scopeRegistry.rootScope.get(ContainerRegistry::class, null, null)
    /**
     * Containers of these types show neither a header nor an image, whatever their info holds.
     */
    private val fastLinkContainerTypes =
        listOf<ContainerType>(ContainerKind.CardFastLinkContainer, ContainerKind.TvShowPreviewContainer)

    /**
     * Expects a ContainerView and an InlineFeedItem; anything else fails with a ClassCastException
     * at the casts below.
     */
    final override fun onAttachView(view: BaseFeedView) {
        with(view as ContainerView) {
            setItems((feedItem as InlineFeedItem).items, this@ContainerPresenter)

            // Falls back to an empty title when info or its title is null.
            val title = feedItem.info?.title ?: ""

            // Fast-link types hide header and image; only RalratixFeedContainer gets the Ralratix style
            // and header.
            if (fastLinkContainerTypes.contains(feedItem.type)) {
                hideHeader()
                setImageVisible(false)
                setRalratixStyle(false)
            } else {
                AppConfig.current()
                if (feedItem.type == ContainerKind.SubscriptionsInlineContainer) {
                    setImageVisible(false)
                    setTitle(title)
                    setRalratixStyle(false)
                } else {
                    AppConfig.current()
                    if (feedItem.type == ContainerKind.RalratixFeedContainer) {
                        setTitle(title)
                        // The image shows only when imageUrl is neither null nor empty.
                        setImageVisible(!(feedItem.info?.imageUrl.isNullOrEmpty()))
                        setRalratixStyle(true)
                        setupRalratixHeader()
                    } else {
                        setTitle(title)
                        setImageVisible(!(feedItem.info?.imageUrl.isNullOrEmpty()))
                        setRalratixStyle(false)
                    }
                }
            }
            // Safe cast, so tabTitle is null rather than throwing for non-inline items.
            val tabTitle = (feedItem as? InlineFeedItem)?.info?.details?.title
            AppConfig.current()
            // setTabTitle is called only for the first-tab films container with a non-null tab
            // title; otherwise it is not called at all.
            if (feedItem.type == ContainerKind.CardFilmsContainerFirstTab && tabTitle != null) {
                setTabTitle(tabTitle)
            }
            (feedItem as? InlineFeedItem)?.info?.details?.subtitle?.let {
                AppConfig.current()
                // The flag tells the view whether this is the first-tab films container.
                setSubtitle(it, feedItem.type == ContainerKind.CardFilmsContainerFirstTab)
            } ?: run {
                AppConfig.current()
                // Reached when there is no subtitle, with the same first-tab flag as setSubtitle.
                hideSubtitle(feedItem.type == ContainerKind.CardFilmsContainerFirstTab)
            }

            restoreLayoutState(savedLayoutState)
            if (!this@ContainerPresenter.parentSlugApplied) {
                // Uses an empty slug when there is no parent presenter or it returns null.
                setParentScreenSlug(this@ContainerPresenter.parentPresenter?.getParentScreenSlug() ?: "")
                this@ContainerPresenter.parentSlugApplied = true
            }
        }
    }


    final override fun onDetachView(view: BaseFeedView) {
        // Captures the view's layout state before the view goes away, so the next onAttachView can
        // restore it.
        savedLayoutState = (view as ContainerView).saveLayoutState()
    }

    /**
     * A position outside the items list, e.g. 3 in a list of 3, returns null, and so does a null
     * result from PresenterFactory. A new presenter is built on every call.
     */
    final override fun providePresenter(position: Int): BaseResourcePresenter<*>? {
        val rino = (feedItem as InlineFeedItem).items.getOrNull(position) ?: return null
        val presenter = PresenterFactory.createPresenter(rino)
        // Children get this container's parent presenter rather than the container itself, and its
        // index as their shelf position.
        presenter?.parentPresenter = parentPresenter
        presenter?.rootPresenter = rootPresenter
        presenter?.shelvePosition = index
        presenter?.parentFeedUrl = feedItem.info?.feedUrl
        return presenter
    }

    /**
     * Children are not kept after providePresenter, so there is nothing to release here.
     */
    final override fun removePresenter(position: Int) {
        // do nothing
    }

}
