// The phone description's live chat; written from its caller (the first commit's SetupRenritecDescriptionPlugin1, which
// builds it over the broadcast chat store and lists it with the action buttons and the content components).
package ru.renritec.player.plugin.renritec.description.feature.chat

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.ContentType
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.ChatStoreHolder
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ui.BroadcastChatHeader
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.base.utils.PortraitTargetPlayerPauseStrategy
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.feature.chat.ui.input.BroadcastChatInputDialogFragment
import ru.renritec.player.plugin.renritec.description.feature.chat.ui.screen.BroadcastChatScreen
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton
import ru.renritec.app.R

/**
 * A live video's chat: its button shows while the store has a chat for the video; the store's effects open the chat
 * screen and the input dialog, which types into the same store (shared through [ChatStoreHolder]) and is dismissed
 * when the store closes the external input.
 */
class DescriptionFeatureChat(
    private val broadcastChatStore: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>,
    private val customScreenRouter: CustomScreenRouter,
    private val isChatEnabled: Boolean,
) : SimpleFeatureExpandedScreen(
    SimpleFeatureExpandedScreen.Config(pauseStrategy = PortraitTargetPlayerPauseStrategy.None),
), ActionButtonFeature {

    /**
     * Fixed id naming this feature, for example when other code looks up or keys the feature.
     */
    override val featureId: String = "FeatureChat"

    /**
     * Starts false and follows the store's chat button visibility. Eager sharing in the feature's
     * scope keeps the value current from construction, before any UI collects it.
     */
    override val visibleState: StateFlow<Boolean> =
        broadcastChatStore.observeState().map { it.chatButtonState.isVisible }.stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * The one dialog this feature opened, kept so it can be dismissed later; null when none is
     * open.
     */
    private var inputDialog: BroadcastChatInputDialogFragment? = null

    init {
        scope.launch {
            // Store effects drive navigation for the whole life of the feature's scope. The chat
            // button only dispatches actions, and the screen opens when the store answers with an
            // effect.
            broadcastChatStore.observeSideEffect().collect { effect ->
                when (effect) {
                    BroadcastChatEffect.OpenChatScreen -> openScreen()
                    BroadcastChatEffect.CloseChatScreen -> hide()
                    // The holder is filled before the dialog is made and routed. That way the
                    // dialog finds this same store and types into it; swapping the order could
                    // leave the dialog without its store.
                    BroadcastChatEffect.OpenExternalInput -> {
                        ChatStoreHolder.store = broadcastChatStore
                        inputDialog = BroadcastChatInputDialogFragment().also { customScreenRouter.toCustomScreen(it) }
                    }
                    else -> Unit
                }
            }
        }
        scope.launch {
            // Only changes in the store's external-input flag get here. When it turns false, the
            // dialog is dismissed if it is still attached. The field is cleared on every close,
            // even when no dialog was added, because the also runs on the chain's null result too.
            broadcastChatStore.observeState().map { it.chatScreenState.isExternalInput }.distinctUntilChanged().collect { isOpen ->
                if (!isOpen) inputDialog?.takeIf { it.isAdded }?.dismiss().also { inputDialog = null }
            }
        }
    }

    override suspend fun onContentChanged(params: DescriptionParams) {
        // Only content that ContentType.resolve classes as LIVE, judged from the video's origin
        // type, stream type, audio flag and livestream flag, counts as live for the chat.
        val isLive = ContentType.resolve(
            params.videoInfo().remoteOriginType,
            params.videoInfo().streamType,
            params.videoInfo().isAudio,
            params.videoInfo().isLivestream
        ) == ContentType.LIVE
        // Each new video re-initializes the store with its id, live flag and the constructor's
        // enabled switch. The store then decides whether the chat button shows.
        broadcastChatStore.dispatch(
            BroadcastChatAction.Initialize(params.videoId(), isLive, isNeedHideChat = false, isFeatureEnabled = isChatEnabled, forceDisable = false)
        )
    }

    override suspend fun clear() {
        // Teardown runs in order. It closes the screen and then dismisses an attached dialog. Next
        // it clears the shared holder, but only if the holder still points at this store, so
        // another store set there meanwhile is kept. Last, it releases the store.
        hide()
        inputDialog?.takeIf { it.isAdded }?.dismiss()
        inputDialog = null
        if (ChatStoreHolder.store === broadcastChatStore) ChatStoreHolder.clear()
        broadcastChatStore.dispatch(BroadcastChatAction.Release)
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // The tap only asks the store to open the chat. The screen appears when the store replies
        // with OpenChatScreen.
        IconTextButton(
            modifier = modifier,
            text = stringResource(R.string.mchatinput_chat),
            icon = R.drawable.ic_chat,
            onClick = { broadcastChatStore.dispatch(BroadcastChatAction.OpenChat) }
        )
    }

    @Composable
    override fun FeatureScreenHeader(target: DescriptionPluginFeatureExpandedScreen.ScreenTarget) {
        // The header shows the store's human-readable audience count, or an empty subtitle when
        // there is none, and its close button hides the screen.
        val state = broadcastChatStore.observeState().collectAsState().value
        BroadcastChatHeader(audienceSubtitle = state.chatScreenState.audienceCountHuman.orEmpty(), onClose = ::hide)
    }

    @Composable
    override fun FeatureScreenContent(target: DescriptionPluginFeatureExpandedScreen.ScreenTarget) {
        val state = broadcastChatStore.observeState().collectAsState().value
        // The chat is drawn at a fixed 360 dp height, and insets are handled only in fullscreen.
        // Every user action is sent to the store as an action rather than handled here.
        BroadcastChatScreen(
            modifier = Modifier.height(360.dp),
            screenState = state.chatScreenState,
            isInsetHandlingNeeds = target.isFullscreenMode,
            scrollState = rememberLazyListState(),
            onShowInput = { broadcastChatStore.dispatch(BroadcastChatAction.OpenExternalInput) },
            onSendClick = { broadcastChatStore.dispatch(BroadcastChatAction.SendMessageClick) },
            onMoreClick = { broadcastChatStore.dispatch(BroadcastChatAction.OpenSubmenuClick(it.id, it.text)) },
            onReloadClicked = { broadcastChatStore.dispatch(BroadcastChatAction.ReloadChat) },
        )
    }
}
