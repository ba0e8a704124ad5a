/*
 * Builds the context menu for a chat message and carries out the chosen item, holding the action
 * back until the user signs in when needed. invoke is the entry point: Release cancels background
 * work; otherwise nothing runs unless the chat is AVAILABLE. A submenu click goes to
 * invokeSubmenuAction, which either stores the item and starts a login waiter, or sends a
 * complaint in the background and later dispatches ComplaintSent. The waiter and complaint
 * requests run in middlewareScope, so Release stops them all.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import dev.icerock.moko.resources.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.SubmenuAction
import ru.renritec.multiplatform.shared.video.broadcastchat.data.BroadcastChatRepository
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteMessageComplainResult
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatSubmenuItem

/**
 * Обрабатывает генерацию возможных действий в подменю (контекстном меню сообщения),
 * ожидание авторизации для действий по контроллу чата.
 * Обрабатывает выполнение запрошенного действия в подменю.
 */
internal class ChatSubmenuMiddleware(
    private val repository: BroadcastChatRepository,
    private val authorizationManager: AuthorizationManager,
    private val resourcesProvider: ResourcesProvider
) : Middleware<BroadcastChatState, BroadcastChatAction> {
    // При получении BroadcastChatAction.Release будет очищаться вся работа ChatSubmenuMiddleware и жобы
    private val middlewareScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns the action to pass on for the current one, or null; background results arrive later
     * through dispatch.
     */
    override suspend fun invoke(
        action: BroadcastChatAction,
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit
    ): BroadcastChatAction? {
        // Release is handled before the availability check, so cleanup happens even when the chat
        // is not available.
        when (action) {
            is BroadcastChatAction.Release -> {
                clearMiddleware()
                return null
            }
            else -> { /* noop */ }
        }
        // выполнение дальнейших действий мидлвари запрещено
        // если чат недоступен
        if (stateProvider().availability != BroadcastChatAvailability.AVAILABLE) return null
        // Only the two submenu clicks are handled here; every other action yields null.
        return when (action) {
            is BroadcastChatAction.OpenSubmenuClick -> {
                // пользователь хочет подменю для выбранного сообщения
                SubmenuAction.ShowSubmenu(
                    menuTitle = resourcesProvider.getString(MR.strings.broadcast_chat_message_submenu_title),
                    messageId = action.messageId,
                    menuItems = createSubmenu(action.messageId, action.messageText)
                )
            }

            is BroadcastChatAction.ElementSubmenuClick -> {
                // пользователь кликнул на элеменит подменю
                invokeSubmenuAction(action.menuItem, stateProvider, dispatch)
            }

            else -> null
        }
    }

    /**
     * Waits for the first definite login outcome after the current one, then either resumes or
     * cancels the pending submenu item. The first emitted value is dropped; transitional states
     * are filtered out, and first() takes one Authorized or NonAuthorized result. Each call
     * launches its own waiter.
     */
    private fun awaitLoginForSubmenuAction(
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit
    ) {
        // подписываемся на событие авторизации
        authorizationManager.authorizationState
            // пропускаем первый статус для которого еще не понятно авторизован пользовтаель или нет
            .drop(1)
            .filter { state ->
                when (state) {
                    is AuthorizationState.Authorized,
                    is AuthorizationState.NonAuthorized -> true
                    else -> false
                }
            }
            .map { it is AuthorizationState.Authorized }
            .let {
                // Launched in middlewareScope so that Release cancels a wait that is still
                // running.
                middlewareScope.launch {
                    // как только авторизовался выполняем действие что ранее попросил пользователь
                    val isAuthorized = it.first()
                    // проверяем, что от пользователя еще ждут выполения действия
                    stateProvider().chatScreenState.pendingSubmenuAction?.let { pendingAction ->
                        dispatch(
                            if (!isAuthorized) {
                                // перезатираем действие от пользователя
                                SubmenuAction.CancelPendingAction
                            } else {
                                // The pending item runs again through invokeSubmenuAction, which
                                // checks login once more; a complaint outcome reaches the store
                                // through dispatch. InvokePendingAction is dispatched straight
                                // away without waiting for it.
                                middlewareScope.launch {
                                    invokeSubmenuAction(pendingAction, stateProvider, dispatch)
                                }
                                SubmenuAction.InvokePendingAction
                            }
                        )
                    }
                }
            }
    }

    /**
     * Has three outcomes: when not logged in, it starts the login waiter and returns
     * AwaitLoginForSubmenuAction so the item is kept; when logged in with a COMPLAINT item, it
     * sends the complaint in the background; otherwise it returns null. For example, a complaint
     * clicked while logged out returns AwaitLoginForSubmenuAction now and runs only after an
     * Authorized state arrives.
     */
    private suspend fun invokeSubmenuAction(
        submenuItem: BroadcastChatSubmenuItem,
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit
    ): SubmenuAction? = if (!authorizationManager.isLoggedIn()) {
        // если не авторизован - ждем авторизации
        awaitLoginForSubmenuAction(stateProvider, dispatch)
        // сохраняем последнее действие для дальнейшего выполнения
        SubmenuAction.AwaitLoginForSubmenuAction(submenuItem)
    } else if (submenuItem.itemType == BroadcastChatSubmenuItem.ItemType.COMPLAINT) {
        // если авторизован - выполняем дейсвтие
        middlewareScope.launch {
            // жалуемся на сообщение
            complainMessage(stateProvider().videoId, submenuItem.messageId).let { dispatch(it) }
        }
        // Returned at once, before the request finishes; the ComplaintSent result is dispatched
        // afterwards from the launched coroutine.
        SubmenuAction.InvokeAction(submenuItem)
    } else {
        // Item types other than COMPLAINT have no handler and produce no action.
        null
    }

    /**
     * Maps the repository result to a ComplaintSent action with matching text. Success and
     * HasAlreadyBeenSent are not errors. ServerException, OwnComplainError and any other result
     * set isError to true; for example, an unlisted result gets the generic failed text.
     */
    private suspend fun complainMessage(videoId: String, messageId: String): BroadcastChatAction =
        repository.complainOnMessage(videoId, messageId).let { result->
            when(result){
                RemoteMessageComplainResult.Success -> createComplaintSentAction(
                    result = result,
                    stringRes = MR.strings.broadcast_chat_complaint_success_sent
                )
                RemoteMessageComplainResult.HasAlreadyBeenSent -> createComplaintSentAction(
                    result = result,
                    stringRes = MR.strings.broadcast_chat_complaint_already_sent
                )
                RemoteMessageComplainResult.ServerException -> createComplaintSentAction(
                    result = result,
                    stringRes = MR.strings.network_exception_server_error_text,
                    isError = true
                )
                RemoteMessageComplainResult.OwnComplainError -> createComplaintSentAction(
                    result = result,
                    stringRes = MR.strings.broadcast_chat_complaint_own,
                    isError = true
                )
                else -> createComplaintSentAction(
                    result = result,
                    stringRes = MR.strings.broadcast_chat_complaint_failed,
                    isError = true
                )
            }
        }

    /**
     * The message text is resolved from resources when the action is created. isError is false
     * unless given.
     */
    private fun createComplaintSentAction(
        result: RemoteMessageComplainResult,
        stringRes: StringResource,
        isError: Boolean = false
    ) = SubmenuAction.ComplaintSent(
        result = result,
        messageText = resourcesProvider.getString(stringRes),
        isError = isError
    )

    private fun clearMiddleware() {
        // cancelChildren stops running jobs but keeps the scope alive, so later clicks can still
        // launch work.
        middlewareScope.coroutineContext.cancelChildren()
    }

    /**
     * The menu always has exactly one item, a complaint, carrying the message id and text so the
     * item can be carried out later without other state.
     */
    private fun createSubmenu(messageId: String, messageText: String) = listOf(
        BroadcastChatSubmenuItem(
            resourcesProvider.getString(MR.strings.broadcast_chat_complaint_menu_item),
            BroadcastChatSubmenuItem.ItemType.COMPLAINT,
            messageId,
            messageText
        )
    )
}
