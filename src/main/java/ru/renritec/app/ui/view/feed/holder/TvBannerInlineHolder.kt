/*
 * Drives a horizontal banner carousel in a TV feed row: it fills the list, shows the focused or
 * current banner's title, age label and button text, advances the banners on a timer and moves the
 * page indicator. bind appends a copy of the first banner, and the scroll listener jumps back to
 * the real first banner when that copy comes into view. onAttach registers the scroll, focus and
 * analytics listeners and starts the autoscroll chain, whose ticks pass only while the player
 * screen state is Hidden. The autoScrolled flag links the timer to the focus listener, so
 * timer-driven focus moves are not reported as user clicks.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import banneranalytics.BannerAnalyticsAction

import feeditems.BannerItem

import feedrow.FeedRowItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import listanalytics.AnalyticsListSourceResolver

import listtracking.createListTrackerScrollListener

import me.relex.circleindicator.CircleIndicator2

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import playerevents.RutubePlayerEventsHolder

import playerstate.PlayerScreenState

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.app.ui.view.TvBannerView
import ru.renritec.app.ui.view.feed.AnalyticsScrollListenersHolder
import ru.renritec.app.ui.view.feed.FeedTvBannerInlineView
import ru.renritec.app.ui.view.feed.getItemByPosition
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import org.koin.core.context.GlobalContext
import ru.renritec.uikit.tv.views.TvButton

import screenanalytics.ScreenHolder

import tvfeed.TvFeedHolder

/**
 * Holder для баннеров.
 */
class TvBannerInlineHolder(view: View) : BaseResourceHolder(view), TvFeedHolder, KoinComponent {

    companion object {
        /**
         * Ten seconds between automatic banner flips.
         */
        const val BANNER_FLIP_INTERVAL = 10_000L
        const val TAG = "TvBannerInlineHolder"
        /**
         * Format for the age label, appended after the title text, e.g. "16+" becomes " | 16+".
         */
        const val AGE_LABEL_PLACEHOLDER = " | %s"
    }

    private val feedPlayButton: TvButton by lazy { view.findViewById(R.id.feedPlayButton) }
    private val ageLabel: TextView by lazy { view.findViewById(R.id.ageLabel) }
    private val feedTitle: TextView by lazy { view.findViewById(R.id.feedTitle) }
    private val feedArrowLeft: View by lazy { view.findViewById(R.id.feedArrowLeft) }
    private val feedBannerView: FeedTvBannerInlineView by lazy { view.findViewById(R.id.feedBannerView) }
    private val feedIndicators: CircleIndicator2 by lazy { view.findViewById(R.id.feedIndicators) }
    /**
     * Read once when the holder is built and used when a banner has no button title of its own.
     */
    private val defaultPlayButtonText: String = itemView.resources.getString(R.string.watch_button_title)

    /**
     * Runs for every focus change in the observed tree, not only inside the carousel, so it also
     * clears the highlight when focus leaves the banners.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        if (feedPlayButton.isSelected && newFocus !is TvBannerView) {
            setBannerFocusedState(false)
        }
        // The also block highlights and shows any banner that gains focus; the outer condition
        // then narrows to banner-to-banner moves for analytics.
        if ((newFocus is TvBannerView).also { isFocus ->
                if (isFocus) {
                    setBannerFocusedState(true)
                    setData(newFocus as View)
                }
            } && oldFocus is TvBannerView) {
            // A move caused by the timer only resets the flag, so just user moves send an event.
            if (!autoScrolled) {
                sendBannerClickEvent(oldFocus, newFocus as TvBannerView)
            } else autoScrolled = false
        }
    }

    /**
     * Starts as true, so the chain fires ticks as soon as it is subscribed.
     */
    private val autoScrollSubject = BehaviorSubject.createDefault(true)
    private var autoScrollDisposable: CompositeDisposable? = null
    /**
     * Set by the timer before it moves focus and cleared by the focus listener on the next
     * banner-to-banner move.
     */
    private var autoScrolled = false
    /**
     * Stays false until player state arrives, and while false the filter drops every tick.
     */
    private var isPlayerScreenHidden: Boolean = false

    private val analyticsManager: AnalyticsManager by inject()
    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()
    private val analyticsScreenHolder: ScreenHolder by inject()
    private val analyticsListenersHolder: AnalyticsScrollListenersHolder by inject()
    private val renritecPlayerEventsHolder: RutubePlayerEventsHolder by inject()

    /**
     * Управление автоскроллом
     */
    private fun autoScroll(scroll: Boolean) {
        autoScrollSubject.onNext(scroll)
    }

    /**
     * switchMap drops the old interval on each new value, so every true restarts the 10-second
     * countdown and false stops it until the next true.
     */
    private fun createAutoscrollDisposable(): Disposable =
        autoScrollSubject
            .switchMap { it: Boolean ->
                /**Если автоскролл включен, то подписываемся на поток с заданным интервалом,
                иначе ничего*/
                if (it) {
                    Observable
                        .interval(BANNER_FLIP_INTERVAL, TimeUnit.MILLISECONDS)
                        .map { true }
                } else {
                    Observable.empty()
                }
            }
            .filter { isPlayerScreenHidden }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Если фокус на баннере - переводим его вправо, иначе прокручиваем к следующему баннеру
                val bannerView = feedBannerView
                val focusedView = bannerView.findFocus()
                if (focusedView is TvBannerView) {
                    // Tells the focus listener that the coming focus change came from the timer.
                    autoScrolled = true
                    bannerView.focusSearch(focusedView, View.FOCUS_RIGHT)?.requestFocus(View.FOCUS_RIGHT)
                } else {
                    // Without focus the list scrolls one item on and the header texts are set
                    // directly, since no focus change will call setData.
                    val nextPosition = bannerView.currentPosition + 1
                    bannerView.smoothScrollToPosition(nextPosition)
                    (bannerView.adapter.getItemByPosition(nextPosition) as? BannerItem)?.let { banner ->
                        setData(banner)
                    }
                }
            }, { error -> Objects.toString(error) })

    private fun createBannerScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling emits false and pauses the timer; returning to idle emits true
                // and starts a fresh full interval.
                autoScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val activePosition = layoutManager.findFirstVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // bind adds one duplicate banner, so itemCount - 2 is the index of the last real
                // banner; with 4 banners there are 5 items and this is 3.
                val realItemCount = itemCount - 2

                // Выбираем активную точку индикатора по первой видимой позиции,
                // за последним баннером возвращаемся к первому
                val newDotCount = if (activePosition <= 0) {
                    0
                } else {
                    if (activePosition < realItemCount) {
                        1
                    } else {
                        if (activePosition == realItemCount) {
                            2
                        } else {
                            scrollToFirstBanner()
                            0
                        }
                    }
                }

                // Переключаем активную точку индикатора с анимацией
                val indicator = feedIndicators
                // Runs only when the value held in j differs from the new dot, so repeated scroll
                // callbacks at one position change nothing.
                if (indicator.j != newDotCount) {
                    if (indicator.g.isRunning) {
                        indicator.g.end()
                        indicator.g.cancel()
                    }
                    if (indicator.f.isRunning) {
                        indicator.f.end()
                        indicator.f.cancel()
                    }
                    val lastPosition = indicator.j
                    if (lastPosition >= 0) {
                        indicator.getChildAt(lastPosition)?.let { lastDot ->
                            lastDot.setBackgroundResource(indicator.e)
                            indicator.g.setTarget(lastDot)
                            indicator.g.start()
                        }
                    }
                    indicator.getChildAt(newDotCount)?.let { selectedDot ->
                        selectedDot.setBackgroundResource(indicator.d)
                        indicator.f.setTarget(selectedDot)
                        indicator.f.start()
                    }
                    indicator.j = newDotCount
                }
                // The left arrow is hidden only on the first dot.
                feedArrowLeft.visibility = if (newDotCount <= 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Resolved on each call, preferring the parent's observer, so the focus listener covers the
     * whole row container.
     */
    private fun getItemViewTreeObserver() = (itemView.parent as? View)?.viewTreeObserver
        ?: itemView.viewTreeObserver

    /**
     * Прокручиваем к первому баннеру и, если фокус был на баннере, переводим фокус на первый.
     */
    private fun scrollToFirstBanner() {
        val bannerView = feedBannerView
        // Jumps without animation, so the duplicate first banner is swapped for the real one
        // without a visible rewind.
        bannerView.scrollToPosition(0)
        if (bannerView.findFocus() is TvBannerView) {
            // Posted so that focus is requested after the jump has been laid out and position 0
            // has a view holder.
            bannerView.postDelayed({
                try {
                    bannerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                } catch (e: Exception) {
                }
            }, 0L)
        }
    }

    /**
     * Отправляем событие аналитики о переключении баннера
     */
    private fun sendBannerClickEvent(oldFocus: TvBannerView, newFocus: TvBannerView) {
        val view = feedBannerView
        (view.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
            val oldPosition = linearLayoutManager.getPosition(oldFocus)
            val newPosition = linearLayoutManager.getPosition(newFocus)
            view.sendAnalyticsEvent(
                oldPosition,
                if (oldPosition < newPosition) BannerAnalyticsAction.CLICK_NEXT else BannerAnalyticsAction.CLICK_PREVIOUS
            )
        }
    }

    /**
     * Если баннер имеет фокус - подсвечиваем кнопку Смотреть
     */
    private fun setBannerFocusedState(isFocused: Boolean) {
        // A resource id of 0 sets no drawable, so the play icon is shown only while a banner is
        // focused.
        feedPlayButton.setCompoundDrawablesWithIntrinsicBounds(
            if (isFocused) R.drawable.ic_play_banner else 0, 0, 0, 0
        )
        feedPlayButton.isSelected = isFocused
        feedTitle.isSelected = isFocused
        ageLabel.isSelected = isFocused
    }

    /**
     * Maps a banner child view to its adapter item; a view with no valid position or a non-banner
     * item leaves the texts unchanged.
     */
    private fun setData(currentChild: View) {
        val viewItemPosition = feedBannerView.getChildAdapterPosition(currentChild)
        (feedBannerView.adapter
            .getItemByPosition(viewItemPosition) as? BannerItem)
            ?.let { data ->
                setData(data)
            }
    }

    /** Заполняем список баннеров и показываем данные первого
     */
    override fun bind(feedItem: FeedRowItem) {
        // Works only when the first item is a BannerItem; otherwise the list and texts keep their
        // previous state.
        feedItem.items.elementAtOrNull(0)?.let {
            (it as? BannerItem)?.let { banner ->
                feedIndicators.a(0)

                // The first banner is added again at the end so scrolling past the last banner
                // shows it, which onScrolled treats as the point to jump back.
                feedBannerView.submitList(feedItem.items + banner)
                feedBannerView.scrollToPosition(0)
                setData(banner)
            }
        }
    }

    /**
     * Dependencies are looked up in the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onAttach() {
        super.onAttach()

        // A new scroll listener is created and added on each attach.
        val scrollListener = createBannerScrollListener()
        feedBannerView.addOnScrollListener(scrollListener)
        getItemViewTreeObserver()
            .addOnGlobalFocusChangeListener(focusListener)
        // The subscription is made before autoScroll(true); the re-emitted true then restarts the
        // interval through switchMap.
        autoScrollDisposable = CompositeDisposable()
            .also { compositeDisposable: CompositeDisposable ->
                compositeDisposable.add(createAutoscrollDisposable())
            }

        autoScroll(true)

        val feedItem = presenter?.feedItem ?: return
        // Analytics setup and the player state collection run only for a non-empty feed source id.
        feedItem.feedSource?.id?.takeIf { it.isNotEmpty() }?.let { feedSourceID ->
            val existedScrollListener = analyticsListenersHolder.scrollListeners
                .get(feedSourceID)
            // Tracking listeners are kept per feed source id, so a row that is attached again
            // reuses its listener instead of building a new one.
            if (existedScrollListener != null) {
                feedBannerView.addOnScrollListener(existedScrollListener)
            } else {
                // Stored only when a listener is returned; a null result leaves the map unchanged
                // and the creation is retried on the next attach.
                createListTrackerScrollListener(
                    feedBannerView = feedBannerView,
                    feedSourceId = feedSourceID,
                    feedSubtype = feedItem.feedSource?.subtype,
                    feedItemIndex = presenter?.index ?: -1,
                    layoutType = analyticsScreenHolder.screenName,
                    isVertical = true,
                    analyticsManager = analyticsManager,
                    listItemInfoProvider = feedBannerView.analyticsListItemInfoProvider,
                    analyticsListSourceResolver = analyticsListSourceResolver,
                    experiments = feedItem.feedSource?.experiments,
                    feedItemResponseLocation = feedItem.feedSource?.responseInfo?.location,
                    feedItemRequestLocation = feedItem.feedSource?.requestInfo?.location
                )?.let { analyticsListenersHolder.scrollListeners[feedSourceID] = it }
            }
            // Collection is tied to the view tree lifecycle owner's scope; without an owner the
            // hidden flag stays false and autoscroll never flips.
            itemView.findViewTreeLifecycleOwner()?.let { lco ->
                renritecPlayerEventsHolder.playerScreenState
                    .onEach { it ->
                        isPlayerScreenHidden = it == PlayerScreenState.Hidden
                    }
                    .launchIn(lco.lifecycleScope)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The tracking listener, the focus listener and the autoscroll subscription are released
        // only when the feed has a source id.
        presenter?.feedItem?.feedSource?.id?.let { feedSourceID ->
            analyticsListenersHolder.scrollListeners.get(feedSourceID)?.let { feedBannerView.removeOnScrollListener(it) }
            getItemViewTreeObserver()
                .removeOnGlobalFocusChangeListener(focusListener)
            autoScrollDisposable?.dispose()
        }
    }

    private fun setData(item: BannerItem) {
        feedPlayButton.text =
            item.resource.button?.title ?: defaultPlayButtonText
        feedTitle.text = item.resource.title
        ageLabel.text =
            item.resource.ageRestriction?.let { String.format(AGE_LABEL_PLACEHOLDER, it) } ?: ""
    }
}
