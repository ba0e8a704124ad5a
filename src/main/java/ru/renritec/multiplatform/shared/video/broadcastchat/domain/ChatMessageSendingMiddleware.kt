/*
 * Handles typing and sending of broadcast chat messages as an MVI middleware. It trims typed text
 * to a configured length and sends the current input text through the repository on a background
 * scope. When the user is not logged in, it waits for the login outcome before sending. Results
 * return as MessageSendingAction values through dispatch, including failure, user block and a
 * per-second countdown after a successful send. Release cancels every coroutine running on the
 * shared scope, and every other action is ignored unless the chat is available.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.MessageSendingAction
import ru.renritec.multiplatform.shared.video.broadcastchat.data.BroadcastChatRepository
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteSendMessageResult
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.toBroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

@Suppress("VariableNaming")
internal class ChatMessageSendingMiddleware(
    val config: BroadcastChatConfig,
    val repository: BroadcastChatRepository,
    val authorizationManager: AuthorizationManager,
    val networkErrorMessageResolver: NetworkErrorMessageResolver,
) : Middleware<BroadcastChatState, BroadcastChatAction> {

    /**
     * This IO-dispatcher scope is shared by every send, login wait and countdown. Release only
     * cancels its children, so the scope keeps accepting new launches afterwards.
     */
    val middlewareScope = CoroutineScope(Dispatchers.IO)

    override suspend fun invoke(
        action: BroadcastChatAction,
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
    ): BroadcastChatAction? {
        // Release is checked before availability so that cleanup still happens when the chat is
        // unavailable.
        when (action) {
            is BroadcastChatAction.Release -> {
                clearMiddleware()
                return null
            }
            else -> Unit
        }
        if (stateProvider().availability != BroadcastChatAvailability.AVAILABLE) return null

        return when (action) {
            is BroadcastChatAction.InputMessage ->
                if (stateProvider().chatScreenState.inputState.inputWidgetState ==
                    BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT
                ) {
                    // The text is kept only while the input widget is ready, and take cuts it to
                    // the limit: with a limit of 5, "hello world" becomes "hello".
                    MessageSendingAction.SetInputMessage(
                        messageText = action.messageText.take(config.maxSendingMessageLength)
                    )
                } else {
                    null
                }

            is BroadcastChatAction.SendMessageClick -> {
                val stateBeforeAction = stateProvider()
                // A click while a send is already in flight yields no action, so one message
                // cannot be sent twice.
                if (stateBeforeAction.chatScreenState.isMessageSending) return null
                val stateBeforeSend = stateProvider()
                if (stateBeforeSend.chatScreenState.isMessageSending) return null
                if (!authorizationManager.isLoggedIn()) {
                    // The login wait is launched and returns at once, so AwaitLoginForSendMessage
                    // is returned before any authorization change arrives.
                    awaitLoginForSendMessage(stateProvider, dispatch)
                    MessageSendingAction.AwaitLoginForSendMessage
                } else {
                    val message = stateBeforeSend.chatScreenState.inputState.messageText
                    // The video id and text are captured from the state at click time, so later
                    // edits do not change what is sent.
                    middlewareScope.launch { sendMessage(stateBeforeSend.videoId, message, dispatch) }
                    MessageSendingAction.SendingMessage
                }
            }

            else -> null
        }
    }

    fun awaitLoginForSendMessage(
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        // Intermediate authorization states are filtered out, and first finishes the wait on the
        // first Authorized or NonAuthorized value.
        middlewareScope.launch {
            // Skip the current state and wait for the next final authorization state
            val isSuccessLogin = authorizationManager.authorizationState
                .drop(1)
                .transform { authorizationState ->
                    if (authorizationState is AuthorizationState.Authorized || authorizationState is AuthorizationState.NonAuthorized) {
                        emit(authorizationState)
                    }
                }
                .map { it is AuthorizationState.Authorized }
                .first()

            val stateAfterLogin = stateProvider()
            // After login the state is read again, and nothing is dispatched unless the message is
            // still pending.
            if (stateAfterLogin.chatScreenState.isPendingSendMessage) {
                if (!isSuccessLogin) {
                    dispatch(MessageSendingAction.CancelPendingMessage)
                } else {
                    val message = stateAfterLogin.chatScreenState.inputState.messageText
                    middlewareScope.launch { sendMessage(stateAfterLogin.videoId, message, dispatch) }
                    dispatch(MessageSendingAction.SendingPendingMessage)
                }
            }
        }
    }

    private fun clearMiddleware() {
        middlewareScope.coroutineContext.cancelChildren()
    }

    suspend fun sendMessage(
        videoId: String,
        message: String,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        when (val result = repository.sendMessage(videoId, message)) {
            is RemoteSendMessageResult.Failed -> {
                // On failure a display message is resolved from the exception, and no countdown is
                // started.
                val errorMessage = networkErrorMessageResolver.resolveByMessageSource(result.exception)
                dispatch(MessageSendingAction.FailedSend(result.exception, errorMessage))
                return
            }

            is RemoteSendMessageResult.Success -> {
                // Integer division truncates, so 2500 ms gives 2 seconds and anything under 1000
                // ms gives 0, which ends the timeout immediately.
                val intervalBetweenMessagesSec =
                        (config.intervalBetweenSendingMessagesMs / 1000).toInt()
                dispatch(
                    MessageSendingAction.MessageSend(
                        message = result.messagePayload.toBroadcastChatMessage(),
                        sendingTimeoutSec = intervalBetweenMessagesSec,
                    )
                )
                // The countdown suspends in the same coroutine as the send, so it always starts
                // after MessageSend is dispatched.
                startSendingTimeoutTimer(intervalBetweenMessagesSec, dispatch)
                return
            }

            // A blocked user gets BlockUser and no countdown.
            RemoteSendMessageResult.UserBlocked -> {
                dispatch(MessageSendingAction.BlockUser)
                return
            }
        }
    }

    suspend fun startSendingTimeoutTimer(
        intervalBetweenMessagesSec: Int,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        // This guard keeps zero or negative intervals out of the loop below, which stops only on
        // exactly zero.
        if (intervalBetweenMessagesSec <= 0) {
            dispatch(MessageSendingAction.TimeoutEnd)
            return
        }

        var secondsRemain = intervalBetweenMessagesSec
        // With an interval of 3, this dispatches UpdateSendTimeout with 2, 1 and 0 one second
        // apart, then TimeoutEnd.
        while (secondsRemain != 0) {
            delay(1000L)
            secondsRemain--
            dispatch(MessageSendingAction.UpdateSendTimeout(secondsRemain))
        }
        dispatch(MessageSendingAction.TimeoutEnd)
    }

    companion object
}
