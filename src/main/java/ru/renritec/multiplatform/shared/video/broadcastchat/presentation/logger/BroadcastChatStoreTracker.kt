/*
 * Turns broadcast chat store events into screen analytics calls on the injected
 * BroadcastChatScreenLogger, first writing each event to Napier at debug level when isDebug()
 * holds. User intents are reported from onDispatchAction with the video id of the state current at
 * dispatch. Middleware outcomes are reported from onReducedMiddlewareAction with the video id of
 * the state before reduction. Effect and state-change callbacks only defer to the interface
 * defaults, and unmatched actions fall through to Unit with no screen event.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger

import io.github.aakira.napier.Napier
import java.io.IOException
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStoreTracker
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatContentAction
import ru.renritec.multiplatform.shared.video.broadcastchat.MessageSendingAction
import ru.renritec.multiplatform.shared.video.broadcastchat.SubmenuAction
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteMessageComplainResult

class BroadcastChatStoreTracker(
    private val screenLogger: BroadcastChatScreenLogger,
) : ReduxStoreTracker<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {

    /**
     * Runs for each dispatched action, and the debug line is written before any screen event is
     * reported.
     */
    override fun onDispatchAction(action: BroadcastChatAction, currentState: BroadcastChatState) {
        if (isDebug()) {
            Napier.log(
                priority = Logger.LogLevel.DEBUG.napierLogLevel,
                tag = LOGGER_TAG,
                message = "onDispatchAction:$action",
            )
        }
        // Only four dispatched actions map to screen events, and Release reports closing without
        // any video id.
        when (action) {
            is BroadcastChatAction.OpenChat -> {
                screenLogger.onOpenChatClicked(currentState.videoId)
            }

            is BroadcastChatAction.ReloadChat -> {
                screenLogger.onChatReloadClick(currentState.videoId)
            }

            is BroadcastChatAction.OpenExternalInput -> {
                screenLogger.onInputClick(currentState.videoId)
            }

            is BroadcastChatAction.Release -> {
                screenLogger.onRelease()
            }

            else -> Unit
        }
    }

    override fun onReducedMiddlewareAction(
        oldState: BroadcastChatState,
        newState: BroadcastChatState,
        action: BroadcastChatAction,
        effect: BroadcastChatEffect?,
    ) {
        if (isDebug()) {
            Napier.log(
                priority = Logger.LogLevel.DEBUG.napierLogLevel,
                tag = LOGGER_TAG,
                message = "onMiddlewareAction:$action, oldState:$oldState, newState:$newState, effect:$effect",
            )
        }
        when (action) {
            is ChatContentAction.LoadingChatFailed -> {
                // The id comes from oldState, so it is the video id before this action was
                // reduced.
                screenLogger.onChatLoadError(oldState.videoId)
            }

            is MessageSendingAction.MessageSend -> {
                screenLogger.onMessageSent(oldState.videoId)
            }

            is MessageSendingAction.FailedSend -> {
                // An IOException counts as a local failure with no network, and any other
                // exception counts as a remote send error.
                if (action.exception is IOException) {
                    screenLogger.onMessageErrorLocal(oldState.videoId)
                } else {
                    screenLogger.onMessageErrorRemote(oldState.videoId)
                }
            }

            is SubmenuAction.ComplaintSent -> {
                // Only a Success result is reported as a sent complaint, and any other result
                // produces no event.
                if (action.result == RemoteMessageComplainResult.Success) {
                    screenLogger.onComplaintSent(oldState.videoId)
                }
            }

            else -> Unit
        }
    }

    override fun onEffectSent(
        state: BroadcastChatState,
        action: BroadcastChatAction,
        effect: BroadcastChatEffect,
    ) {
        super.onEffectSent(state, action, effect)
    }

    override fun onStateChanged(
        oldState: BroadcastChatState,
        newState: BroadcastChatState,
        action: BroadcastChatAction,
    ) {
        super.onStateChanged(oldState, newState, action)
    }

    companion object {
        /**
         * Tag put on every debug line this tracker writes to Napier.
         */
        private const val LOGGER_TAG = "BroadcastChatStoreTracker"
    }
}
