/*
 * Shows one feed tab: it takes a TabLoader from the parent presenter, either the header or the
 * regular one, sends its items to FeedView and switches the view between loading, list and empty
 * states. Full reloads go through clearAndLoadData or onRefesh, paging goes through onLoadMore,
 * and live polling goes through onUpdate; each one calls loadMoreItems with a callback that
 * changes items and then the view. The items list and the presenters cache are shared by all these
 * paths, and providePresenter reads them by position, so items must stay in step with what the
 * view shows. Subscription, auth and purchase events start a full reload, and onDestroy undoes
 * what init registered.
 */
package ru.renritec.app.ui.fragment.feed

import android.content.Context
import android.os.Handler
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import core.feed.resource.event.ResourceClickEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.purchase.event.PurchaseSuccessEvent
import ru.renritec.app.manager.subscriptions.SubscriptionsListener
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.app.network.tab.main.DefaultWithSubscriptionTabLoader
import ru.renritec.app.network.tab.main.PositionedTabContent
import ru.renritec.app.network.tab.main.ProfileTabLoader
import ru.renritec.app.network.tab.main.TabLoader
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.adapter.feed.base.ResourceParentPresenter
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.ThemeAttributes
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * With a null parent no loader is found, so init shows the generic error placeholder: the null url
 * becomes "/", which matches no category.
 */
@InjectViewState
class FeedPresenter(params: FeedFragmentParams, private val parentPreseter: IFeedFragmentParentPresenter?, val rootPresenter: RootPresenter) : MvpPresenter<FeedView>(), IPresenterListProvider, ResourceParentPresenter, SubscriptionsListener, AuthChangeListener {

    /**
     * These fields are filled by the inject call at the top of init, before init registers any
     * listeners through them.
     */
    @Inject
    internal lateinit var subscriptionsManager: SubscriptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var context: Context

    /**
     * Stays null when there is no parent presenter; every load call on it then does nothing.
     */
    var tabLoader: TabLoader? = null
    private val forceToBlack = params.forceToBlack
    private val isHeader = params.isHeaderPart
    private var purchaseDisposable: CompositeDisposable? = null
    /**
     * Makes sure loadFirstItemsIfNotLoaded starts a load only once; nothing sets it back to false.
     */
    private var preloaded = false

    /**
     * Each full load swaps in a new list instead of clearing this one, and onLoadMore appends to
     * it.
     */
    private var items: MutableList<FeedItem> = ArrayList()

    private val handler = Handler()

    /**
     * Maps an item's uniqueId to its cell presenter, so a row gets the same presenter back when it
     * is rebound. Items with a blank id are never cached.
     */
    private val presenters = HashMap<String?, BaseResourcePresenter<out BaseResourceView>>()

    /**
     * 5 * 60 * 1000 = 300000 ms, so live polling runs every five minutes.
     */
    private val DELAY_UPDATE_MS: Long = 5 * 60 * 1000
    /**
     * Kept as a single instance so that removeCallbacks can cancel the callback that was posted.
     */
    private val runnable = Runnable {
        onUpdate()
    }

    override fun isBlack(): Boolean {
        // Without a parent and without forceToBlack this returns false.
        return forceToBlack || parentPreseter?.isBlack() ?: false
    }

    private fun clearAndLoadData() {
        // Cancels any pending live update first, so a poll cannot overwrite the page that is about
        // to load.
        removeForUpdate()
        viewState.setListLoading(false)

        presenters.clear()
        items = ArrayList()

        // The reset must come before loadMoreItems so the loader starts again from its first page.
        tabLoader?.reset()

        viewState.switchTo(FeedView.STATE.LOADING, true)
        tabLoader?.loadMoreItems {
            setDataFromLoader()
            parentPreseter?.onFirstPageLoaded(tabLoader?.getTabData() ?: listOf())
        }
    }

    // Compares the ends of both paths, each with a trailing slash
    private fun isUrlCategory(url: String?, toCheck: String): Boolean {
        // Example: "/api/video/person" becomes "/api/video/person/", which ends with
        // "/video/person/", so it matches.
        val str = (url ?: "").let {
            if (!it.endsWith("/")) {
                "${it}/"
            } else {
                it
            }
        }
        val toCheckStr = toCheck.let {
            if (!it.endsWith("/")) {
                "${it}/"
            } else {
                it
            }
        }
        return str.endsWith(toCheckStr)
    }

    // Reloads the header feed when the purchase of its in-app product succeeds
    private fun initDisposable() {
        // A new container is made on each call; onDestroy clears it.
        purchaseDisposable = CompositeDisposable()
        val disposable = EventBus.getInstance().observeEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    (event as? PurchaseSuccessEvent)?.let {
                        val inapp = it.getPurchase().getInappName()
                        // A reload happens only when the purchased product matches the
                        // PurchaseFeedItem shown first in this header.
                        if (inapp == (items.getOrNull(0) as? PurchaseFeedItem)?.inapp_name) {
                            clearAndLoadData()
                        }
                    }
                }
        purchaseDisposable!!.add(disposable)
    }

    val networkExecutor: RtNetworkExecutor
        get() = rootPresenter.networkExecutor

    private fun setDataFromLoader() {
        // Rebuilds from all the data the loader holds, not just the latest page.
        this.items = ArrayList()
        items.addAll(tabLoader?.getTabData() ?: listOf())
        if (items.isNotEmpty()) {
            viewState.setData(items)
            viewState.switchTo(FeedView.STATE.LIST, true)
            updatePositionSchedule()
        } else {
            // Header feeds show the empty state without placeholder text.
            if (!isHeader) {
                updatePlaceholders()
            }
            viewState.switchTo(FeedView.STATE.EMPTY, true)
        }
        // Runs in both branches, so live polling goes on even while the feed is empty.
        postForUpdate()
    }

    private fun updatePlaceholders() {

        // Only the first source's url decides which placeholder is shown.
        val url = tabLoader?.getSources()?.firstOrNull()?.url

        when {
            // The first matching branch wins. Known personal lists use 16 and 48 dp; anything else
            // gets the generic error with 24 dp, 0 and the flag set.
            isUrlCategory(url, "/video/person/") -> viewState.setEmptyViewSimple(
                    ThemeAttributes.dpToPx(16), R.string.you_do_not_have_any_videos_yet, R.string.record_add_and_share_your_video, ThemeAttributes.dpToPx(48))
            isUrlCategory(url, "/playlist/favorites/") -> viewState.setEmptyViewSimple(
                    ThemeAttributes.dpToPx(16), R.string.no_favorites, R.string.do_not_lose_your_favorite, ThemeAttributes.dpToPx(48))
            isUrlCategory(url, "/video/history/") -> viewState.setEmptyViewSimple(
                    ThemeAttributes.dpToPx(16), R.string.you_did_not_watch_anything, R.string.here_is_the_history_of_your_views, ThemeAttributes.dpToPx(48))
            isUrlCategory(url, "/playlist/future/") -> viewState.setEmptyViewSimple(
                    ThemeAttributes.dpToPx(16), R.string.no_pending_video, R.string.later_videos_msg, ThemeAttributes.dpToPx(48))
            else -> viewState.setEmptyViewSimple(
                    ThemeAttributes.dpToPx(24), R.string.something_wrong, R.string.something_wrong_description, 0, true)
        }

    }

    init {
        (RtApp.component as AppComponent).inject(this)
        tabLoader = if (params.isHeaderPart) {
            parentPreseter?.getHeaderTabLoader(params.tab)
        } else {
            parentPreseter?.getTabLoader(params.tab)
        }
        // A null loader gives false here, so the else branch shows the empty state straight away.
        if (params.loadAfterStart && tabLoader?.getTabData()?.isEmpty() ?: false) {
            loadFirstItemsIfNotLoaded()
        } else {
            setDataFromLoader()
        }
        // Only these two loader types register a listener; onDestroy removes the same one.
        when (tabLoader) {
            is DefaultWithSubscriptionTabLoader -> subscriptionsManager.addSubscriptionsListener(this)
            is ProfileTabLoader -> {
                authorizationManager.addAuthListener(this)
            }
        }
        if (isHeader) {
            initDisposable()
        }
    }

    fun loadFirstItemsIfNotLoaded() {
        if (!preloaded) {
            // When the loader already has data or has no more to give, preloaded stays false, so a
            // later call can try again.
            if (tabLoader?.hasMoreItems() ?: false && tabLoader?.getTabData()?.isEmpty() ?: false) {
                preloaded = true
                // Shows the loading state without animation; clearAndLoadData then switches to it
                // again with animation.
                viewState.switchTo(FeedView.STATE.LOADING, false)
                clearAndLoadData()
            }
        }
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Reloads only when the user id changes, for example on login, where the old user is null.
        if (oldUser?.userId != newUser?.userId) {
            clearAndLoadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending poll so the Handler does not call onUpdate after destruction.
        removeForUpdate()
        tabLoader?.reset()
        when (tabLoader) {
            is DefaultWithSubscriptionTabLoader -> subscriptionsManager.removeSubscriptionsListener(this)
            is ProfileTabLoader -> {
                authorizationManager.removeAuthListener(this)
            }
        }
        purchaseDisposable?.clear()
    }

    fun onLoadMore() {
        // Asks for the next page only when the loader has more and is not already loading, so the
        // same page is not appended twice.
        if (null == tabLoader || (tabLoader?.hasMoreItems() == true && tabLoader?.isLoading() == false)) {
            viewState.setListLoading(true)
            tabLoader?.loadMoreItems {
                viewState.setListLoading(false)
                // A null page only hides the list spinner.
                it?.let {
                    // Appending in the same order as appendData keeps the positions used by
                    // providePresenter correct.
                    items.addAll(it)
                    viewState.appendData(it)
                }
            }
        }
    }

    fun onRefesh() {
        // Unlike clearAndLoadData, this keeps the current items on screen and does not switch to
        // the loading state until the callback has replaced them.
        removeForUpdate()
        viewState.setListLoading(false)

        presenters.clear()
        tabLoader?.reset()
        tabLoader?.loadMoreItems {
            setDataFromLoader()
            // Ends the pull-to-refresh indicator.
            viewState.setReloading(false)
        }
    }

    fun onUpdate() {
        // A local copy, so the callback keeps using the loader that was reset.
        val tabLoaderLocal = tabLoader
        tabLoaderLocal?.reset()
        tabLoaderLocal?.loadMoreItems { buffer: List<FeedItem>? ->
            postForUpdate()
            if (buffer == null) {
                return@loadMoreItems
            }

            // An empty result keeps the items already shown; the presenters cache is left as it
            // is.
            if (!buffer.isEmpty()) {
                items = ArrayList()
                items.addAll(buffer)
                viewState.updateData(items)
            }
        }
    }

    fun postForUpdate() {
        if (tabLoader?.hasLiveSource() ?: false) {
            // Removing the callback before posting keeps at most one update pending.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, DELAY_UPDATE_MS)
        }
    }

    fun removeForUpdate() {
        if (tabLoader?.hasLiveSource() ?: false) {
            handler.removeCallbacks(runnable)
        }
    }

    // Passes the items that follow the clicked one in its source along with the click
    override fun onResourceClick(clickEvent: ResourceClickEvent?) {
        clickEvent?.let {
            // Example: source items [a,b,c,d] and a click on b gives index 1, so the next items
            // are [c,d]. A click on d gives index 3, and 4 is not less than 4, so nothing is set.
            val list = it.getFeedItem()?.sourceLoaderFrom?.getItems()
            if (list != null && !list.isEmpty()) {
                val indexOf = list.indexOf(it.getFeedItem())
                if (indexOf != -1 && indexOf + 1 < list.size) {
                    // Copied into a new ArrayList so that later changes to the source list do not
                    // change it.
                    it.setNextItems(ArrayList(list.subList(indexOf + 1, list.size)))
                }
            }
        }
        // Forwarded to the parent even when clickEvent is null.
        parentPreseter?.onResourseClick(clickEvent)
    }

    override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? {
        items.getOrNull(position)?.let {
            val itemId = it.uniqueId()
            var presenter = presenters[itemId]
            if (presenter == null) {
                // When no presenter can be made for the item, null is returned and nothing is
                // cached.
                presenter = CellStyleResolver.createPresenter(it, null)
                        ?: return null
                presenter.setParentPresenter(this)
                if (!itemId.isNullOrBlank()) {
                    presenters.put(itemId, presenter)
                }
            }
            // Set on every call, for cached presenters as well as new ones.
            presenter.setRootPresenter(rootPresenter)
            return presenter
        }
        return null
    }


    override fun onSubscriptionsChanged(count: Int) {
        // Any change in the subscription count causes a full reload.
        clearAndLoadData()
    }
    private fun updatePositionSchedule() {
        val posLoader = tabLoader as? PositionedTabContent
        posLoader?.let {
            // Scrolls only for positioned loaders showing today; a position of 0 is ignored
            // because the list already starts at the top.
            if (it.isToday()) {
                val loaderPosition = tabLoader as? PositionedTabContent
                loaderPosition?.requestActualItemPosition {

                    if (it > 0) {
                        viewState.scrollToPosition(it)
                    }
                }
            }
        }
    }

}
