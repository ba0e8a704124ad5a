/*
 * Shows a feed grid that a presenter drives through the ShowcaseView callbacks, and sends
 * navigation through a Router taken from the global Koin context. onCreateView builds the view
 * binding by hand, and onDestroyView sets it back to null, so each callback reaches the views only
 * through null-safe calls. onViewCreated connects the grid's listeners to the presenter, adds the
 * lazily created ViewModel as a lifecycle observer and starts the coroutines that collect
 * navigation commands and state. The presenter must be assigned before onViewCreated runs, because
 * the listeners and the ViewModel factory both read it. showFeed attaches a ShowcaseGridUpdater
 * adapter observer once the presenter reports ReadyStatus.
 */
package ru.renritec.app.ui.fragment.showcase

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.renritec.app.MainActivity
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.view.feed.FeedGridView
import ru.renritec.app.ui.view.feed.FeedOverlayView
import ru.renritec.app.ui.view.Tv3LoaderView
import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.alert.AlertType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import unnamed.LoadingMode
import unnamed.FragmentAnalyticsListener
import unnamed.FragmentLazyInitializer
import ru.renritec.app.databinding.FragmentShowcaseBinding
import unnamed.InlineFeedViewHolder
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.ReadyStatus
import unnamed.ReloadableView
import ru.renritec.app.model.feeditems.InlineFeedItem as SectionFeedItem
import unnamed.ShowcaseGridUpdater
import unnamed.ShowcaseInlineListener
import unnamed.ShowcaseLifecycleBridge
import unnamed.ShowcaseScaleFactorAction
import unnamed.ShowcaseStateBlock
import ru.renritec.rutubeplayer.model.RtVideo as Video
import unnamed.asFlowZoomScale
import unnamed.focusRelay
import unnamed.uiState
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.findChildView
import androidx.lifecycle.flowWithLifecycle
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import ru.renritec.app.ui.Router

/**
 * Фрагмент, отображающий ленту видеороликов.
 */
class ShowcaseFragment :
    TvBaseFragment(0),
    ShowcaseView,
    ReloadableView,
    KoinComponent {
    /**
     * Зависимость, создаваемая лениво и потокобезопасно.
     */
    val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentLazyInitializer(this, 21))

    /**
     * Ленивое получение ViewModel, которая наблюдает за жизненным циклом фрагмента.
     */
    internal val viewModelLazy: ViewModelLazy<ShowcaseViewModel>

    /**
     * Builds the ViewModel holder without creating the ViewModel, which first appears when
     * viewModelLazy.value is read in onViewCreated or onDestroyView.
     */
    init {
        // Each factory argument is a lambda, so the presenter's url, showcase and tab are read
        // when the ViewModel is created, not when the fragment is constructed.
        val factoryProducer = {
            ShowcaseViewModel.Factory({ presenter.showcaseUrl }, { presenter.currentShowcase }, { presenter.currentTab })
        }
        // Владелец хранилища ViewModel вычисляется один раз при первом обращении
        val ownerLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        // The store and the creation extras both come from this fragment, and CreationExtras.Empty
        // is used if it offers no default factory.
        viewModelLazy = ViewModelLazy(
            ShowcaseViewModel::class,
            { ownerLazy.value.viewModelStore },
            factoryProducer,
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    val lifecycleBridge = ShowcaseLifecycleBridge(this)

    /**
     * Наблюдатель за обновлением данных ленты.
     */
    var feedObserver: ShowcaseGridUpdater? = null

    /**
     * Presenter-компонент экрана.
     */
    lateinit var presenter: ShowcasePresenter

    /**
     * Resolved on first use through getKoin, which returns GlobalContext, so the global Koin must
     * already be started before the first navigation call.
     */
    private val router: Router by inject()

    /**
     * View Binding для доступа к элементам разметки.
     */
    var binding: FragmentShowcaseBinding? = null

    /**
     * Запрос разметки для фрагмента.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework attaches the view.
        val view = inflater.inflate(2131624116, container, false)
        // Идентификатор view, которой может не оказаться в разметке
        var missingId = 2131427991
        // The four child views are looked up in a fixed order, and missingId is moved forward
        // before each lookup so the exception names the first one not found; for example, if the
        // overlay and background are found but the grid is missing, missingId still holds the
        // grid's ID when the throw is reached.
        if (findChildView<FeedOverlayView>(view, 2131427991) != null) {
            missingId = 2131428280
            val backgroundImage = findChildView<AppCompatImageView>(view, 2131428280)
            if (backgroundImage != null) {
                missingId = 2131428281
                val feedGrid = findChildView<FeedGridView>(view, 2131428281)
                if (feedGrid != null) {
                    missingId = 2131428282
                    val loader = findChildView<Tv3LoaderView>(view, 2131428282)
                    if (loader != null) {
                        // Binding is assigned only when all four lookups succeed, so a failed
                        // lookup leaves it null and throws.
                        binding = FragmentShowcaseBinding(view as ConstraintLayout, backgroundImage, feedGrid, loader)
                        return view
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Вызывается при уничтожении view фрагмента.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Reading value here creates the ViewModel if onViewCreated never did, and removing it
        // pairs with the addObserver call so a recreated view does not register it twice.
        lifecycle.removeObserver(viewModelLazy.value)
        feedObserver = null
        // After this, presenter callbacks such as showFeed or setListLoading find a null binding
        // and do nothing.
        binding = null
    }

    /**
     * Вызывается при инициализации view-объекта.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the binding is null, none of the listeners are set.
        binding?.maFeed?.apply {
            setClickListener(presenter::onFeedItemClicked)
            // The holder is looked up only when the page arrives, so if the row at that position
            // is no longer bound to an InlineFeedViewHolder, the cast yields null and the items
            // are dropped.
            setOnLoadMoreInlineListener { position, inlineFeedItem ->
                // The loaded page is appended to the inline row at that position.
                inlineFeedItem?.let {
                    presenter.onLoadMoreInline(position, it) { items ->
                        (findViewHolderForAdapterPosition(position) as? InlineFeedViewHolder)
                            ?.getFeedView()?.addItemsToEnd(items)
                    }
                }
            }
            setAnalyticsListener(ShowcaseInlineListener(this@ShowcaseFragment, 1))
            setNewAnalyticsListener(FragmentAnalyticsListener(this@ShowcaseFragment, 1))
            setOnEndScrollListener(presenter::onFeedScrolledToEnd)
            loadMoreListener = presenter::onLoadMore
        }
        // The observer is on the fragment's lifecycle, not the view's lifecycle, and onDestroyView
        // removes it again.
        lifecycle.addObserver(viewModelLazy.value)

        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.focusRelay.asFlowZoomScale()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, LifecycleState.RESUMED)
                .onEach(ShowcaseScaleFactorAction(this, null))
                .launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
        }

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed; an
        // empty alert goes through toFullscreenAlert without a source screen, an error alert
        // passes fromScreen, and any other command type does nothing.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            presenter.navigationCommands.collect { command ->
                when (command) {
                    is ShowEmptyAlertCommand -> toFullscreenAlert(command.alertType)
                    is ShowErrorAlertCommand ->
                        router.toFullscreenAlert(command.alertType, fromScreen = command.fromScreen)
                }
            }
        }
        // A second coroutine in the same scope that runs alongside the command collection and is
        // cancelled with it.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(block = ShowcaseStateBlock(this, null))
    }

    /**
     * Отрисовка дополнительных результатов в конце ленты.
     */
    override fun addResultsToTheEnd(items: List<FeedItem>) {
        // Does nothing when the view is gone; otherwise the buffer is cleared, the page appended
        // and the grid refreshed.
        binding?.maFeed?.apply {
            bufferedItems.clear()
            appendItems(items)
            refreshItems()
        }
    }

    override fun reloadFeed() {
        presenter.reloadFeed()
    }

    /**
     * Вернуть доступ к Koin.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Восстановление позиции фокуса в ленте.
     */
    override fun restoreFocusToPosition(position: Int) {
        binding?.maFeed?.apply {
            // Negative positions clamp to 0, so -3 becomes 0 while 7 stays 7, and the parent
            // position is reset to -1.
            val validPosition = if (position < 0) 0 else position
            lastFocusIndex = validPosition
            lastPosition = validPosition
            lastParentPosition = -1
        }
    }

    /**
     * Восстановление выделения в ленте.
     */
    override fun restoreViewSelection() {
        // A zero delay queues the refocus behind work already posted to the view's handler; if
        // there is no view, nothing is scheduled.
        view?.postDelayed({
            // A failure while refocusing is ignored.
            try {
                binding?.maFeed?.focusLastSelectedView(true)
            } catch (ignored: Exception) {
            }
        }, 0)
    }

    /**
     * Установка фона фрагмента.
     */
    override fun setBackground(backgroundImageUrl: String?, duration: Int?) {
        // The request is enqueued and loads asynchronously into the image view; crossfade is set
        // only when a duration is given, otherwise the builder's default applies.
        binding?.maBackground?.let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .apply {
                        data(backgroundImageUrl)
                        target(imageView)
                        if (duration != null) {
                            crossfade(duration)
                        }
                    }
                    .build()
            )
        }
    }

    /**
     * Обновляет текущую открытую вкладку в контейнере.
     */
    override fun setCurrentVisibleFragment() {
        router.setLastFragmentScreenParams()
    }

    /**
     * ad is the adapter position of an inline row, and only a holder bound at that position gets
     * its footer changed.
     */
    override fun setInlineLoading(ad: Int, isLoading: Boolean) {
        binding?.maFeed?.let {
            (it.findViewHolderForAdapterPosition(ad) as? InlineFeedViewHolder)?.let { holder ->
                holder.getFeedView().footerAdapter.setLoading(isLoading)
            }
        }
    }

    /**
     * Включение анимации загрузки подборок.
     */
    override fun setListLoading(isLoading: Boolean) {
        binding?.maFeed?.footerAdapter?.setLoading(isLoading)
    }

    /**
     * Показ дополнительной информации в конце ленты.
     */
    override fun showAdditionalInfo(additionalInfo: AdditionalInfoShowCase) {
        binding?.let {
            it.maFeed.footerAdapter.apply {
                // The info is stored before the state switch, so the footer has it when it enters
                // INFO_WITH_SCROLL_UP.
                this.additionalInfo = additionalInfo
                setState(LoadingMode.INFO_WITH_SCROLL_UP)
            }
        }
    }

    /**
     * Отображение ленты видеороликов.
     */
    override fun showFeed(items: List<FeedItem>, request: AlertType?) {
        binding?.maFeed?.let { feedView ->
            feedObserver?.let {
                // The old observer is detached before updateItems, so the replacement of items
                // does not reach it.
                feedView.adapter.unregisterAdapterDataObserver(it)
                feedObserver = null
            }

            binding?.maProgress?.visibility = View.GONE

            // The footer is reset to NONE on every new list, which clears any loading, info or
            // scroll-up state.
            feedView.footerAdapter.setState(LoadingMode.NONE)
            feedView.updateItems(items)

            items.any { it is SectionFeedItem }
            presenter.toggleAnalyticsScrollListener(feedView)
        }

        // Registration happens after the items are updated and only when the status is
        // ReadyStatus; because the old observer was just cleared when a binding existed, a ready
        // showFeed installs a fresh one, while a non-ready status leaves none.
        if (presenter.uiState.value.status is ReadyStatus && feedObserver == null) {
            binding?.maFeed?.let { feedView ->
                feedObserver = ShowcaseGridUpdater(feedView, this).also {
                    feedView.adapter.registerAdapterDataObserver(it)
                }
            }
        }
    }

    /**
     * Показ кнопки «Наверх», если в ленте не меньше пяти заголовков.
     */
    override fun showScrollUpButton() {
        binding?.maFeed?.apply {
            // With 4 headers nothing changes, and with 5 or more the footer switches to SCROLL_UP.
            if (getHeadersCount() >= 5) {
                footerAdapter.setState(LoadingMode.SCROLL_UP)
            }
        }
    }

    /**
     * Показ полноэкранного уведомления.
     */
    override fun toFullscreenAlert(request: AlertType) {
        router.toFullscreenAlert(request)
    }

    /**
     * Открытие плеера для видеоролика.
     */
    override fun toPlayer(video: Video, showcase: List<Video>?, noFunc: String?) {
        // A null showcase list becomes an empty list.
        router.openPlayer(video, showcase.orEmpty(), noFunc)
    }

    override fun toPlaylist(id: String) {
        router.toPlaylist(id)
    }

    /**
     * Открытие конкретной подборки.
     */
    override fun toShowcase(url: String, catalogCategoryId: String?, isNeedAnimation: Boolean, fromScreen: String?) {
        // fromScreen is passed as the router's fromShowcase argument.
        router.toShowcase(
            url = url,
            catalogCategoryId = catalogCategoryId,
            isNeedAnimation = isNeedAnimation,
            fromShowcase = fromScreen
        )
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_CATALOG_CATEGORY_ID = "catalogCategoryId"
        const val ARG_PREVIOUS_SHOWCASE = "previousShowcase"

        /** The showcase for url (null: the main feed), opened from the showcase previousShowcase names. */
        fun instance(url: String?, catalogCategoryId: String?, previousShowcase: String?): ShowcaseFragment =
            ShowcaseFragment().apply {
                // Null values are stored in the bundle as they are.
                arguments = bundleOf(
                    ARG_URL to url,
                    ARG_CATALOG_CATEGORY_ID to catalogCategoryId,
                    ARG_PREVIOUS_SHOWCASE to previousShowcase,
                )
            }
    }
}
