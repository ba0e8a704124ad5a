package ru.renritec.rutubecore.ui.fragment.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.PlaylistVideosTabLoader

/**
 * Base of the playlist screen (written from its subclass's calls and its members injector): shows
 * the playlist layout, hands the playlist url it was opened with (argument "PAYLOAD") to the view
 * model each time the view is made, and passes the view model's states to [renderState] and its
 * events to [onReceiveEvents] while the view exists. The services the subclass builds its view
 * model from come from Koin; the subscriptions manager is set by the members injector.
 */
abstract class CorePlaylistFragment : BaseFragment(), KoinComponent, IFeedFragmentParent {

    @JvmField
    var subscriptionManager: SubscriptionsManager? = null

    protected val networkClient: NetworkClient by inject()
    protected val authManager: AuthorizationManager by inject()
    protected val resourcesProvider: ResourcesProvider by inject()
    protected val notificationManager: PopupNotificationManager by inject()
    protected val renritecHostProvider: RenritecHostProvider by inject()
    protected val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()

    abstract val viewModel: IPlaylistViewModel

    /** The parent of the playlist's videos page (the feed child): it loads the playlist's videos and hands their clicks to the root. */
    override val presenter: IFeedFragmentParentPresenter by lazy {
        object : IFeedFragmentParentPresenter {
            private val loader by lazy { PlaylistVideosTabLoader.newInstance(arguments?.getString(PAYLOAD).orEmpty(), networkClient, authManager, renritecHostProvider) }
            override fun onResourceClick(info: ResourceClickInfo?) = rootPresenter().onResourceClick(info)
            override fun getTabLoader(tab: Tab) = loader
            override fun onFirstPageLoaded(items: List<FeedItem>) {}
            override fun getSourceName() = "playlist"
            override fun getSourceFrom() = ru.renritec.rutubecore.manager.analytics.SourceFrom.Playlist
        }
    }

    abstract fun onReceiveEvents(event: PlaylistEvent)

    abstract fun renderState(viewState: PlaylistViewState)

    /** The root screen's presenter; the host is always the root activity. */
    fun rootPresenter(): RootPresenter = (requireActivity() as CoreRootActivity).presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_playlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state flow gives a new view the current state at once.
        viewModel.viewState.onEach(::renderState).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventsFlow.onEach(::onReceiveEvents).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.onGetUrl(arguments?.getString(PAYLOAD))
    }

    companion object {
        const val PAYLOAD = "PAYLOAD"
    }
}
