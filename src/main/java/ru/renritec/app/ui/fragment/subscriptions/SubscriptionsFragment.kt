package ru.renritec.app.ui.fragment.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.renritec.app.MainActivity
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.databinding.FragmentSubscriptionsBinding
import ru.renritec.app.model.feeditems.FeedItem
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.SubscriptionsScaleFactorAction
import ru.renritec.rutubeplayer.model.RtVideo as Video
import unnamed.asFlowZoomScale
import unnamed.focusRelay
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ru.renritec.app.ui.Router
import ru.renritec.core.delegate.viewbinding.viewBinding

/**
 * Вкладка с контентом авторов, на которых подписан пользователь.
 */
class SubscriptionsFragment :
    TvBaseFragment(0),
    SubscriptionsView {
    /**
     * Presenter-компонент экрана.
     */
    lateinit var presenter: SubscriptionsPresenter

    private val router: Router by inject()

    /**
     * ViewBinding для доступа к ленте и вкладкам фрагмента.
     */
    val binding: FragmentSubscriptionsBinding by viewBinding(FragmentSubscriptionsBinding::bind)

    /**
     * Выбранный фрагмент (вкладка).
     */
    var selectedTab = SubscriptionsTabType.CHANNELS

    /**
     * Вызывается при инициализации view-объекта.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fsNewVideosFeed.apply {
            setClickListener { item, _, position -> presenter.onFeedItemClicked(item, position) }
            loadMoreListener = presenter::onLoadMoreNewVideos
        }
        binding.fsChannelsFeed.apply {
            setClickListener { item, _, position -> presenter.onFeedItemClicked(item, position) }
            loadMoreListener = presenter::onLoadMoreChannels
        }

        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.focusRelay.asFlowZoomScale()
                .flowWithLifecycle(lifecycle, LifecycleState.RESUMED)
                .onEach(SubscriptionsScaleFactorAction(this, null))
                .launchIn(lifecycle.coroutineScope)
        }
    }

    /**
     * Запрос разметки для фрагмента.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131624117, container, false)
    }

    /**
     * Восстановление выделения и отправка аналитики показа экрана.
     */
    override fun onResume() {
        super.onResume()

        // A zero delay defers the runnable until the main thread's queued work is done.
        view?.postDelayed({
            // Focus goes back to the last selected view of the selected tab's list; a failure is
            // ignored.
            try {
                when (selectedTab) {
                    SubscriptionsTabType.CHANNELS -> binding.fsChannelsFeed.focusLastSelectedView(true)
                    SubscriptionsTabType.NEW_VIDEOS -> binding.fsNewVideosFeed.focusLastSelectedView(true)
                }
            } catch (ignored: Exception) {
            }
        }, 0)

        val subscriptionsPresenter = presenter
        // Runs on every resume, including each return from another screen, so a screen show is
        // tracked each time.
        // The screen show event (action SHOW), then the event tracker's screen shown (it sets the
        // subscriptions screen and logs its show).
        subscriptionsPresenter.sendScreenShowAnalyticsEvent()
    }

    /**
     * Обновление текущей выбранной вкладки.
     */
    fun updateSelectedTab() {
        // New videos wins if it has focus; with focus in neither feed the tab falls back to
        // CHANNELS.
        selectedTab = when {
            binding.fsNewVideosFeed.hasFocus() -> SubscriptionsTabType.NEW_VIDEOS
            binding.fsChannelsFeed.hasFocus() -> SubscriptionsTabType.CHANNELS
            else -> SubscriptionsTabType.CHANNELS
        }
    }

    /**
     * Отрисовка дополнительных результатов в конце ленты.
     */
    override fun addResultsToTheEnd(items: List<FeedItem>, type: SubscriptionsTabType) {
        when (type) {
            SubscriptionsTabType.CHANNELS -> binding.fsChannelsFeed.apply {
                bufferedItems.clear()
                appendItems(items)
                refreshItems()
            }
            SubscriptionsTabType.NEW_VIDEOS -> binding.fsNewVideosFeed.apply {
                bufferedItems.clear()
                appendItems(items)
                refreshItems()
            }
        }
    }

    /**
     * Включение анимации загрузки подборок.
     */
    override fun setListLoading(isLoading: Boolean, type: SubscriptionsTabType) {
        when (type) {
            SubscriptionsTabType.CHANNELS -> binding.fsChannelsFeed.footerAdapter.setLoading(isLoading)
            SubscriptionsTabType.NEW_VIDEOS -> binding.fsNewVideosFeed.footerAdapter.setLoading(isLoading)
        }
    }

    /**
     * Показ вкладки подписок.
     */
    override fun showFeed(items: List<FeedItem>, type: SubscriptionsTabType) {
        // The loader is hidden for both tabs, including when the channel list is empty.
        binding.maProgress.visibility = View.GONE
        when (type) {
            SubscriptionsTabType.CHANNELS -> {
                // An empty channel list shows the empty-state alert instead. The channel feed
                // keeps its previous items and its analytics scroll listener is not set up.
                if (items.isEmpty()) {
                    router.toAlert(AlertType.SUBSCRIPTIONS_EMPTY)
                } else {
                    binding.fsChannelsFeed.updateItems(items)
                    presenter.setupAnalyticsScrollListener(
                        feedRecycler = binding.fsChannelsFeed,
                        feedType = SubscriptionsTabType.CHANNELS
                    )
                }
            }
            // Unlike channels, an empty new-videos list is still set and reported as shown.
            SubscriptionsTabType.NEW_VIDEOS ->
                binding.fsNewVideosFeed.apply {
                    updateItems(items)
                    presenter.setupAnalyticsScrollListener(
                        feedRecycler = binding.fsNewVideosFeed,
                        feedType = SubscriptionsTabType.NEW_VIDEOS
                    )
                }
        }
    }

    /**
     * Открытие плеера для видеоролика.
     */
    override fun toPlayer(video: Video, showcaseUuid: List<Video>?) {
        // The tab is saved before navigating, while focus is still inside one of the feeds.
        updateSelectedTab()
        router.openPlayer(video, emptyList())
    }

    /**
     * Открытие конкретной подборки.
     */
    override fun toShowcase(showcaseId: String) {
        updateSelectedTab()
        router.toShowcase(url = showcaseId)
    }
}
