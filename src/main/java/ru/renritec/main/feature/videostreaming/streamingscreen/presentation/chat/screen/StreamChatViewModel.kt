/*
 * Runs the stream chat screen on top of a broadcast chat store. It publishes that store through
 * ChatStoreHolder and turns UI clicks into store actions. Construction dispatches Initialize for
 * the given stream id and then starts collecting side effects. The Initialized effect in turn
 * dispatches OpenChat, so the chat opens only after the store reports back. Other effects become
 * UI work: a submenu whose complaint choice leads to the report screen, a scroll-to-start event
 * after a send, popup notifications and the external input dialog. Clearing the view model empties
 * the holder and dispatches Release.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.ChatStoreHolder
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input.StreamChatInputDialogFragment
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem
import ru.renritec.uikit.main.R

internal class StreamChatViewModel(
    streamId: String
) : ViewModel(), KoinComponent {
    private val submenuManager by inject<SubmenuManager>()
    private val complainRouter by inject<ComplainRouter>()
    val customScreenRouter by inject<CustomScreenRouter>()
    private val popupNotificationManager by inject<PopupNotificationManager>()
    val broadcastChatStoreFactory by inject<BroadcastChatStoreFactory>()

    /**
     * Created once per view model from the injected factory; every action in this class goes to
     * it, and every effect handled here comes from it.
     */
    private val store: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> =
        broadcastChatStoreFactory.create()

    /**
     * Fires once for each MessageSend effect; the screen collects it through scrollToStartEvent.
     */
    private val scrollToStartEventSender = SingleEventSender<Unit>(viewModelScope)

    /**
     * Also read on demand in the complaint handler to get the current videoId.
     */
    val viewState: StateFlow<BroadcastChatState> = store.observeState()
    val scrollToStartEvent: Flow<Unit> = scrollToStartEventSender.observe()

    /**
     * Order matters here: the store is published and Initialize is dispatched before the
     * side-effect collector starts.
     */
    init {
        initialize(streamId)
        observeOnBroadcastChatStore()
    }

    /**
     * Undoes initialize: removes the store from the shared holder, then dispatches Release to it.
     */
    override fun onCleared() {
        ChatStoreHolder.clear()
        store.dispatch(BroadcastChatAction.Release)
    }

    fun onSendClick() {
        store.dispatch(BroadcastChatAction.SendMessageClick)
    }

    /**
     * Sends the message id and text; the store replies with a ShowSubmenu effect, handled in
     * observeOnBroadcastChatStore.
     */
    fun onMoreClick(message: BroadcastChatMessage) {
        store.dispatch(BroadcastChatAction.OpenSubmenuClick(message.id, message.text))
    }

    fun onOpenInput() {
        store.dispatch(BroadcastChatAction.OpenExternalInput)
    }

    fun onReloadClicked() {
        store.dispatch(BroadcastChatAction.ReloadChat)
    }

    /**
     * Each call publishes the same store to ChatStoreHolder again and dispatches another
     * Initialize. The boolean flags are passed by position, so their order must match the action's
     * constructor.
     */
    fun initialize(streamId: String) {
        ChatStoreHolder.store = store
        store.dispatch(
            BroadcastChatAction.Initialize(
                streamId,
                true,
                false,
                true,
                false,
            )
        )
    }

    /**
     * Each call adds another collector in viewModelScope, so calling it twice would handle every
     * effect twice.
     */
    fun observeOnBroadcastChatStore() {
        store.observeSideEffect()
            .observe(viewModelScope) { effect ->
                when (effect) {
                    is BroadcastChatEffect.OpenAuthorization,
                    BroadcastChatEffect.CloseChatScreen,
                    BroadcastChatEffect.OpenChatScreen -> Unit // not handled on this screen
                    is BroadcastChatEffect.Initialized -> {
                        // The chat is opened only in reaction to Initialized, never straight from
                        // init.
                        store.dispatch(BroadcastChatAction.OpenChat)
                    }
                    is BroadcastChatEffect.ShowSubmenu -> {
                        val submenu = Submenu(
                            title = effect.menuTitle,
                            items = effect.menuItems.mapNotNull { it: BroadcastChatSubmenuItem ->
                                when (it.itemType) {
                                    BroadcastChatSubmenuItem.ItemType.COMPLAINT -> {
                                        // The source BroadcastChatSubmenuItem is the payload, and
                                        // the result observer below receives it back when the item
                                        // is chosen.
                                        SubmenuItem.Action(
                                            R.drawable.ic_submenu_complain,
                                            it.name,
                                            it
                                        )
                                    }
                                }
                            }
                        )
                        // A result observer is registered for every ShowSubmenu effect before the
                        // menu is shown. Results that are not BroadcastChatSubmenuItem are
                        // ignored.
                        submenuManager.observeResults(viewModelScope, true) { result ->
                            val item = result as? BroadcastChatSubmenuItem ?: return@observeResults
                            when (item.itemType) {
                                BroadcastChatSubmenuItem.ItemType.COMPLAINT -> {
                                    // Pairs the chosen message's id with the videoId from the
                                    // state at the moment of choice, not at the moment the menu
                                    // was built.
                                    complainRouter.toReportCommentScreen(
                                        item.messageId,
                                        viewState.value.videoId,
                                    )
                                }
                            }
                        }
                        submenuManager.showSubmenu(submenu)
                    }
                    is BroadcastChatEffect.MessageSend -> {
                        scrollToStartEventSender.call()
                    }
                    is BroadcastChatEffect.ShowNotification -> {
                        // The effect's flag picks the alert popup over the plain one; both show
                        // the same text.
                        if (effect.isAlertNotification) {
                            popupNotificationManager.showAlertNotification(effect.messageText)
                        } else {
                            popupNotificationManager.showNotification(effect.messageText)
                        }
                    }
                    BroadcastChatEffect.OpenExternalInput -> {
                        // A new dialog fragment is created for every OpenExternalInput effect.
                        customScreenRouter.toCustomScreen(StreamChatInputDialogFragment())
                    }
                    else -> Unit
                }
            }
    }
}
