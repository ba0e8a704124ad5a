/*
 * Connects a broadcast chat store to the screen: user calls become store actions, and store
 * effects become presenter calls, submenus, notifications and one-shot UI events. The init block
 * starts collecting effects and submenu results as soon as the view model is built. Effects that
 * reach rootPresenter fail until initialize has been called, so initialize must run before the
 * store emits them. UI state is read through chatScreenState or through the full store state.
 */
package ru.renritec.rutubecore.ui.fragment.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import ru.renritec.core.PopupNotificationManager
import ru.renritec.core.coroutines.SingleEventSender
import ru.renritec.core.coroutines.call
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.manager.SubmenuResult
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.video.description.VideoDescriptionPresenter
import ru.renritec.rutubecore.utils.isKidsApp

class LiveChatViewModel(
    private val broadcastChatStore: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>,
    private val coreFeatureProvider: CoreFeatureProvider,
    private val popupNotificationManager: PopupNotificationManager,
) : ViewModel(), KoinComponent {
    /**
     * Replaced with a fresh LazyListState when a new chat becomes available, so holders must read
     * it again rather than keep the old instance.
     */
    var scrollState: LazyListState = LazyListState()

    val fullScreen = MutableStateFlow(false)
    val closeInputEvent = SingleEventSender<Unit>(viewModelScope)
    val scrollToStartEvent = SingleEventSender<Unit>(viewModelScope)
    /**
     * Starts from the store's current value, so the UI has real state before the lazily started
     * collection runs.
     */
    val chatScreenState =
        broadcastChatStore
            .observeState()
            .map { it.chatScreenState }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                broadcastChatStore.observeState().value.chatScreenState
            )

    /**
     * Computed on first access: null in the kids app, so the submenu calls below do nothing there;
     * otherwise resolved from Koin through an anonymous KoinComponent.
     */
    private val submenuManager: SubmenuManager? by unsafeLazy {
        if (isKidsApp()) null
        else object : KoinComponent {
            val value: SubmenuManager by KoinJavaComponent.inject<SubmenuManager>(SubmenuManager::class.java)
        }.value
    }

    /**
     * Reading these before initialize throws IllegalStateException, because the notNull delegate
     * has no value yet.
     */
    private var rootPresenter by Delegates.notNull<RootPresenter>()
    private var videoDescriptionPresenter by Delegates.notNull<VideoDescriptionPresenter>()

    init {
        observeOnSubmenuResult()
        observeOnBroadcastChatStore()
    }

    private fun observeOnBroadcastChatStore() {
        // flowOn applies to the onEach above it, so effect handling runs on the main dispatcher. A
        // delay inside a branch suspends the collector, and later effects wait until it ends.
        broadcastChatStore
            .observeSideEffect()
            .onEach { effect ->
                when (effect) {
                    BroadcastChatEffect.OpenChatScreen -> {
                        rootPresenter.videoExtraInfoPresenter.showLiveChat()
                    }

                    BroadcastChatEffect.CloseChatScreen -> {
                        rootPresenter.videoExtraInfoPresenter.closeLiveChat()
                    }

                    BroadcastChatEffect.OpenPlayerScreen -> {
                        // Небольшая задержка перед разворачиванием плеера.
                        delay(timeMillis = 200L)
                        rootPresenter.maximizePlayerScreen()
                    }

                    is BroadcastChatEffect.OpenAuthorization -> {
                        rootPresenter.openAuth(effect.source.sourceName)
                    }

                    is BroadcastChatEffect.ShowSubmenu -> {
                        showBroadcastChatSubmenu(effect.menuTitle, effect.menuItems)
                    }

                    is BroadcastChatEffect.MessageSend -> {
                        scrollToStartEvent.call()
                    }

                    is BroadcastChatEffect.Initialized -> {
                        // Only an AVAILABLE chat resets the scroll position and opens itself after
                        // the delay. Any other availability leaves the screen as it is.
                        if (effect.availability == BroadcastChatAvailability.AVAILABLE) {
                            // Сбрасываем позицию прокрутки для нового чата.
                            scrollState = LazyListState()
                            // Небольшая задержка перед открытием чата.
                            delay(timeMillis = 200L)
                            broadcastChatStore.dispatch(BroadcastChatAction.OpenChat)
                        }
                    }

                    is BroadcastChatEffect.ShowNotification -> {
                        // The store's flag picks between an alert popup and an ordinary one, both
                        // showing the same text.
                        if (effect.isAlertNotification) {
                            popupNotificationManager.showAlertNotification(effect.messageText)
                        } else {
                            popupNotificationManager.showNotification(effect.messageText)
                        }
                    }
                }
            }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    private fun observeOnSubmenuResult() {
        // Only results whose type is this view model's private wrapper class lead to a report, so
        // results from other submenus are ignored.
        submenuManager?.observeResults(this.viewModelScope) { result ->
            if (result is BroadcastChatSubMenuResult) {
                rootPresenter.reportComment()
            }
        }
    }

    private fun showBroadcastChatSubmenu(
        menuTitle: String,
        items: List<BroadcastChatSubmenuItem>
    ) {
        // Each store item becomes an action row whose icon comes from its item type and whose
        // result wraps the item, so observeOnSubmenuResult can recognise it.
        val menuItems = items.map { item ->
            val resId = when (item.itemType) {
                BroadcastChatSubmenuItem.ItemType.COMPLAINT -> R.drawable.ic_submenu_complain
            }
            SubmenuItem.Action(resId, item.name, BroadcastChatSubMenuResult(item))
        }.toMutableList()
        val menu = Submenu(menuTitle, false, menuItems)
        submenuManager?.showSubmenu(menu)
    }

    /**
     * Exposes the whole store state, unlike chatScreenState, which carries only the screen part.
     */
    fun getChatState(): StateFlow<BroadcastChatState> = broadcastChatStore.observeState()

    fun initialize(
        rootPresenter: RootPresenter,
        videoDescriptionPresenter: VideoDescriptionPresenter,
    ) {
        this.rootPresenter = rootPresenter
        this.videoDescriptionPresenter = videoDescriptionPresenter
    }

    fun onCloseChat() = broadcastChatStore.dispatch(BroadcastChatAction.CloseChat)

    /**
     * Passes the feature flag and the kids-app flag along with the caller's arguments, so the
     * store decides availability from all of them.
     */
    fun onInitChat(videoId: String, isLiveStream: Boolean, isNeedHideChat: Boolean) {
        broadcastChatStore.dispatch(
            BroadcastChatAction.Initialize(
                videoId = videoId,
                isLiveStream = isLiveStream,
                isNeedHideChat = isNeedHideChat,
                chatEnabledFromSettings = coreFeatureProvider.isBroadcastChatAvailable,
                isKidsApp = isKidsApp(),
            )
        )
    }

    fun onMessageInput(message: String) =
        broadcastChatStore.dispatch(BroadcastChatAction.InputMessage(message))

    /**
     * Only the message id goes to the store, which answers with a ShowSubmenu effect if it shows a
     * menu.
     */
    fun onMoreClick(message: BroadcastChatMessage) =
        broadcastChatStore.dispatch(BroadcastChatAction.OpenSubmenuClick(message.id))

    fun onOpenChat() = broadcastChatStore.dispatch(BroadcastChatAction.OpenChat)

    /**
     * Only entering picture-in-picture closes the input; leaving it sends no event.
     */
    fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean) {
        if (inPictureInPictureMode) {
            closeInputEvent.call()
        }
    }

    fun onRelease() = broadcastChatStore.dispatch(BroadcastChatAction.Release)

    fun onReloadClicked() = broadcastChatStore.dispatch(BroadcastChatAction.ReloadChat)

    /**
     * Sends the same action as onSendClick.
     */
    fun onSend() {
        broadcastChatStore.dispatch(BroadcastChatAction.SendMessageClick)
    }

    fun onSendClick() = broadcastChatStore.dispatch(BroadcastChatAction.SendMessageClick)

    /**
     * Carries the chosen item as the submenu result; its type marks a result as coming from this
     * chat's menu.
     */
    private data class BroadcastChatSubMenuResult(
        val menuItem: BroadcastChatSubmenuItem,
    ) : SubmenuResult()

    private companion object
}
