/*
 * Holds the live chat screen's wiring. UI callbacks become actions dispatched to the broadcast
 * chat store, and the store's state and the chat mode are exposed as flows. initialize must run
 * before anything reads rootPresenter or either host, and the store and the other lateinit fields
 * must be assigned before their first use. resolveHost picks the host that shows the chat from the
 * current mode. Submenu effects are mapped into a bottom sheet submenu, and a complaint chosen
 * there is forwarded to the root presenter.
 */
package ru.renritec.main.feature.livechat

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import ru.renritec.main.feature.livechat.api.LiveChatHost
import ru.renritec.main.feature.livechat.api.RootPresenterReplacer
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatContentAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem
import ru.renritec.uikit.main.R as UiKitR

class LiveChatViewModel : ViewModel(), KoinComponent {

    /**
     * Both hosts can be read only after initialize; reading one earlier makes the notNull delegate
     * throw IllegalStateException.
     */
    private var descriptionHost: LiveChatHost by Delegates.notNull()
    private var extraInfoHost: LiveChatHost by Delegates.notNull()

    lateinit var scrollState: LazyListState
    /**
     * Every on* callback dispatches to this store, so it must be assigned before the first UI
     * event, or UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var broadcastChatStore: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>
    /**
     * resolveHost and the effect handler read this mutable mode; outside code sees it only through
     * the read-only chatMode.
     */
    internal lateinit var chatModeState: MutableStateFlow<ChatMode>
    lateinit var openInputEvent: SingleEventSender<Unit>
        private set
    lateinit var closeInputEvent: SingleEventSender<Unit>
        private set
    lateinit var scrollToStartEvent: SingleEventSender<Unit>
        private set
    lateinit var chatScreenState: StateFlow<BroadcastChatState.ChatScreenState>
        private set
    internal lateinit var popupNotificationManager: PopupNotificationManager

    // Флаг "открыть чат сразу как только пройдёт загрузка"
    internal var isNeedOpenChatAfterInit = false

    /**
     * Set only in initialize; the effect handler and the submenu result observer both call into
     * it.
     */
    internal var rootPresenter: RootPresenterReplacer by Delegates.notNull()
        private set

    /**
     * Evaluated on each access, so it reads the state of whichever store is assigned at that
     * moment.
     */
    val chatState get() = broadcastChatStore.observeState()
    val chatMode get() = chatModeState.asStateFlow()

    /**
     * Built on first access by LiveChatViewModelSubmenuManagerLambda, which returns null, so the
     * ?. calls on this manager below are skipped.
     */
    private val submenuManager: SubmenuManager? by lazy(LiveChatViewModelSubmenuManagerLambda(this))

    fun initialize(rootPresenter: RootPresenterReplacer, descriptionHost: LiveChatHost, extraInfoHost: LiveChatHost) {
        this.rootPresenter = rootPresenter
        this.descriptionHost = descriptionHost
        this.extraInfoHost = extraInfoHost
    }

    /**
     * Of the arguments, only the open-after-init flag is kept; the effect handler checks it when
     * the store reports Initialized.
     */
    fun onInitChat(videoId: String, isLiveStream: Boolean, isNeedHideChat: Boolean, openChatAfterInit: Boolean) {
        isNeedOpenChatAfterInit = openChatAfterInit
    }

    /**
     * Dispatches the same action as onSend.
     */
    fun onSendClick() = broadcastChatStore.dispatch(BroadcastChatAction.SendMessageClick)
    /**
     * The submenu request carries both the id and the text of the message.
     */
    fun onMoreClick(message: BroadcastChatMessage) =
        broadcastChatStore.dispatch(BroadcastChatAction.OpenSubmenuClick(message.id, message.text))

    fun onCloseChat() = broadcastChatStore.dispatch(ChatContentAction.CloseChat)
    fun onOpenChat() = broadcastChatStore.dispatch(BroadcastChatAction.OpenChat)
    fun onOpenExternalInput() = broadcastChatStore.dispatch(BroadcastChatAction.OpenExternalInput)
    fun onCloseExternalInput() = broadcastChatStore.dispatch(BroadcastChatAction.CloseExternalInput)
    fun onReloadClicked() = broadcastChatStore.dispatch(BroadcastChatAction.ReloadChat)

    fun onMessageInput(message: String) =
        broadcastChatStore.dispatch(BroadcastChatAction.InputMessage(message))

    fun onRelease() = broadcastChatStore.dispatch(BroadcastChatAction.Release)
    fun onSend() = broadcastChatStore.dispatch(BroadcastChatAction.SendMessageClick)


    private fun observeOnSubmenuResult() {
        submenuManager?.observeResults(viewModelScope, true) { item ->
            if (item !is BroadcastChatSubmenuItem) return@observeResults
            // Only complaints are handled: the message id is reported together with the video id
            // read from the current chat state.
            when (item.itemType) {
                BroadcastChatSubmenuItem.ItemType.COMPLAINT ->
                    rootPresenter.reportCommentFromChat(item.messageId, chatState.value.videoId)
            }
        }
    }

    internal fun showBroadcastChatSubmenu(menuTitle: String, items: List<BroadcastChatSubmenuItem>) {
        // Each chat item becomes a submenu action with an icon chosen by its type and the original
        // item attached, which matches the type check in observeOnSubmenuResult.
        val mappedItems: List<SubmenuItem> = items.map { item ->
            val iconId: Int
            val name: String = item.name
            when (item.itemType) {
                BroadcastChatSubmenuItem.ItemType.COMPLAINT -> {
                    iconId = UiKitR.drawable.ic_submenu_complain
                }
            }
            SubmenuItem.Action(iconId, name, item)
        }.toMutableList()

        val submenu = Submenu(
            menuTitle,
            null,
            false,
            mappedItems
        )
        // Observation is requested before the submenu is shown, and it is requested again on every
        // call of this method.
        observeOnSubmenuResult()
        submenuManager?.showSubmenu(submenu)
    }

    internal fun resolveHost(chatMode: ChatMode): LiveChatHost {
        // Tablet and fullscreen use the description host and portrait uses the extra info host;
        // the when is exhaustive, so any new ChatMode must be added here.
        return when (chatMode) {
            ChatMode.TABLET,
            ChatMode.FULLSCREEN -> descriptionHost
            ChatMode.PORTRAIT -> extraInfoHost
        }
    }
}
