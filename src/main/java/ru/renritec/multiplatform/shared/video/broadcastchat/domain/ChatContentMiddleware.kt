/*
 * Drives the broadcast chat's content. It turns open, reload and release actions into chat-content
 * actions, and runs all loading work in one IO scope that release and reload cancel. For a chat
 * that has not ended, it combines two polling flows, one for messages and one for audience info.
 * The first usable emission dispatches ChatLoaded, and every later one is diffed against the
 * current screen state. That diff yields one immediate UpdateChat, then more UpdateChat actions
 * spaced out in time. For an ended chat, it fetches the last message page and the audience info
 * once, in parallel. The updateJob field makes these timed updates run one after another, in
 * order.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatContentAction
import ru.renritec.multiplatform.shared.video.broadcastchat.data.BroadcastChatRepository
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteAudienceInfo
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteChatPage
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.exceptions.ChatStartingException
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.getHumanAudienceCount
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.toAudienceCount
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.toBroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.toBroadcastChatMessages
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers.toSortedBroadcastChatMessages
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

internal class ChatContentMiddleware(
    private val config: BroadcastChatConfig,
    private val repository: BroadcastChatRepository,
    private val resourcesProvider: ResourcesProvider,
) : Middleware<BroadcastChatState, BroadcastChatAction> {

    /**
     * Every polling flow and update coroutine is launched as a child of this scope, so cancelling
     * its children stops all chat loading at once.
     */
    private val middlewareScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the most recent timed update so the next poll can wait for it. It is never reset to
     * null, and joining a job that has already finished returns at once.
     */
    private var updateJob: Job? = null

    /**
     * The returned action is what this middleware passes on, and null means the incoming action is
     * dropped. Loading runs asynchronously and reports back through dispatch.
     */
    override suspend operator fun invoke(
        action: BroadcastChatAction,
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
    ): BroadcastChatAction? {
        // Release is checked before availability, so cleanup happens even when the chat is not
        // available.
        if (action is BroadcastChatAction.Release) {
            clearMiddleware()
            return null
        }

        // Every action other than Release is ignored unless the chat is AVAILABLE.
        if (stateProvider().availability != BroadcastChatAvailability.AVAILABLE) return null

        return when (action) {
            is BroadcastChatAction.OpenChat -> {
                val chatState = stateProvider().chatScreenState
                when {
                    // An already opened chat needs no action, so null is returned.
                    chatState.isOpened -> null
                    // Content is loaded only when nothing is running or loading yet. Otherwise the
                    // screen is just opened over the content that already exists or is on its way.
                    !chatState.isRunning && !chatState.isLoading -> {
                        loadChatContent(
                            stateProvider = stateProvider,
                            dispatch = dispatch,
                        )
                        ChatContentAction.OpenChat
                    }
                    else -> ChatContentAction.OpenChat
                }
            }

            is BroadcastChatAction.OpenExternalInput -> ChatContentAction.OpenExternalInput
            is BroadcastChatAction.CloseExternalInput -> ChatContentAction.CloseExternalInput

            is BroadcastChatAction.ReloadChat -> {
                // A reload during loading is dropped, so two loaders never run at the same time.
                if (stateProvider().chatScreenState.isLoading)
                    null
                else {
                    // The old flows and pending updates are cancelled first, so they cannot
                    // dispatch stale results after the new load starts.
                    clearMiddleware()
                    loadChatContent(
                        stateProvider = stateProvider,
                        dispatch = dispatch,
                    )
                    ChatContentAction.LoadingChat
                }
            }

            else -> null
        }
    }

    private fun clearMiddleware() {
        // cancelChildren stops the running work but keeps the scope's own Job active, so later
        // launches in middlewareScope still run.
        middlewareScope.coroutineContext.cancelChildren()
    }

    private fun loadChatContent(
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
        forceLoadLastPage: Boolean = false,
    ) {
        // An ended chat gets a one-time fetch of its last page, and a live chat gets continuous
        // polling.
        if (stateProvider().chatScreenState.isEnded || forceLoadLastPage)
            loadLastChatPage(stateProvider, dispatch)
        else
            runChatProcess(stateProvider, dispatch)
    }

    private fun runChatProcess(
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        val videoId = stateProvider().videoId
        // Both repository flows emit Result values at their configured refresh rates. The code
        // below reads them with isFailure and getOrNull.
        val messagesFlow = repository.getMessagesFlow(
            videoId = videoId,
            messagesLimit = config.messagesLimit,
            refreshRateMs = config.chatRefreshRateMs,
        )

        val audienceInfoFlow = repository.getAudienceInfoFlow(
            videoId = videoId,
            refreshRateMs = config.audienceRefreshRateMs,
        )

        // combine emits whenever either flow emits, pairing the latest value of each. An
        // audience-only update therefore repeats the last messages page, which the diff then finds
        // unchanged.
        messagesFlow
            .combine(audienceInfoFlow) { messagesResult, audienceInfoResult ->
                val state = stateProvider().chatScreenState
                // A message failure before the chat is running aborts the whole flow. The catch
                // below turns it into LoadingChatFailed. Once the chat is running, failures just
                // become null and are skipped.
                if (!state.isRunning && messagesResult.isFailure)
                    throw ChatStartingException(
                        pageLoadingException = messagesResult.exceptionOrNull()!!,
                    )
                // exceptionOrNull() above cannot be null, because isFailure was checked first.
                Pair(messagesResult.getOrNull(), audienceInfoResult.getOrNull())
            }
            .onStart {
                // Runs once, before the first combined value, so the UI shows loading while the
                // first requests are in flight.
                dispatch(ChatContentAction.LoadingChat)
            }
            .onEach { (remoteMessagesPage, remoteAudienceInfo) ->
                val state = stateProvider().chatScreenState

                when {
                    // Neither source gave a usable value, so nothing is dispatched.
                    remoteMessagesPage == null && remoteAudienceInfo == null -> Unit
                    // This is the first usable emission. It dispatches ChatLoaded with
                    // isChatRunning = true, which sends later emissions to the diff branch. If
                    // audience info is missing, the count already in state is kept.
                    !state.isRunning -> {
                        val audienceCount = remoteAudienceInfo?.toAudienceCount()
                            ?: state.audienceCount

                        val messagesContent = remoteMessagesPage
                            ?.messages
                            ?.toSortedBroadcastChatMessages()
                            .orEmpty()
                            .toImmutableList()

                        val audienceCountText = resourcesProvider.getHumanAudienceCount(audienceCount)

                        ChatContentAction.ChatLoaded(
                            messages = messagesContent,
                            audienceCount = audienceCount,
                            audienceCountHuman = audienceCountText,
                            isChatRunning = true,
                        )
                            .let(dispatch)
                    }
                    else -> {
                        // onEach suspends here until the previous update has sent all its delayed
                        // messages. Because combine waits for this collector, updates never
                        // overlap and are applied in poll order.
                        updateJob?.join()
                        updateJob = middlewareScope.launch {
                            startMessagesUpdateProcess(
                                currentState = state,
                                chatPage = remoteMessagesPage,
                                audienceInfo = remoteAudienceInfo,
                                dispatch = dispatch,
                            )
                        }
                    }
                }
            }
            .catch { error ->
                dispatch(ChatContentAction.LoadingChatFailed(error))
            }
            .launchIn(middlewareScope)
    }

    private fun loadLastChatPage(
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        // Dispatches LoadingChat, then runs the messages request and the audience request
        // concurrently with async.
        middlewareScope.launch {
            dispatch(ChatContentAction.LoadingChat)

            val videoId = stateProvider().videoId

            val messagesPageDeferred = async {
                repository.getMessages(
                    videoId = videoId,
                    messagesLimit = config.messagesLimit,
                )
            }

            val audienceInfoDeferred = async {
                repository.getAudienceInfo(videoId = videoId)
            }

            val remoteMessagesResult = messagesPageDeferred.await()
            val remoteAudienceResult = audienceInfoDeferred.await()

            // An audience failure only falls back to the current count. A messages failure becomes
            // LoadingChatFailed.
            val remoteAudienceCount = remoteAudienceResult
                .getOrNull()
                ?.toAudienceCount()

            remoteMessagesResult.fold(
                onSuccess = { page ->
                    val audienceCount = remoteAudienceCount
                        ?: stateProvider().chatScreenState.audienceCount

                    val content = page.messages
                        .toSortedBroadcastChatMessages()
                        .toImmutableList()

                    val audienceCountText = resourcesProvider.getHumanAudienceCount(audienceCount)

                    ChatContentAction.ChatLoaded(
                        messages = content,
                        audienceCount = audienceCount,
                        audienceCountHuman = audienceCountText,
                        isChatRunning = false,
                    )
                },
                onFailure = { error -> ChatContentAction.LoadingChatFailed(error) },
            ).let(dispatch)
        }
    }

    /**
     * Applies one poll result. It first dispatches edits, the audience count and the earliest new
     * message. Then it releases any further new messages one by one, after delays.
     */
    private suspend fun startMessagesUpdateProcess(
        currentState: BroadcastChatState.ChatScreenState,
        chatPage: RemoteChatPage?,
        audienceInfo: RemoteAudienceInfo?,
        dispatch: (BroadcastChatAction) -> Unit,
    ) {
        val (newMessages, updatedMessages) =
            calculateMessagesDiff(chatPage?.messages, currentState.messages)

        val sortedNewMessages = newMessages.sortedBy { it.createdTimestamp }

        val audienceCount = audienceInfo?.toAudienceCount()
            ?: currentState.audienceCount

        val audienceCountText = resourcesProvider.getHumanAudienceCount(audienceCount)

        // Nothing new, nothing edited and the same count means there is nothing to dispatch.
        if (
            sortedNewMessages.isEmpty()
            && updatedMessages.isEmpty()
            && audienceCount == currentState.audienceCount
        ) return


        // Only the earliest new message goes out immediately. The rest are replayed by the timed
        // loop below.
        val firstMessage = sortedNewMessages.firstOrNull()
        ChatContentAction.UpdateChat(
            newMessages = listOfNotNull(firstMessage),
            editedMessages = updatedMessages,
            audienceCount = audienceCount,
            audienceCountHuman = audienceCountText,
        ).let(dispatch)

        if (sortedNewMessages.size <= 1) {
            // В новых сообщениях не более одного элемента
            // Нам не надо считать дельту
            // Мы его уже обработали
            return
        }

        val timeDeltas = mutableListOf<Pair<BroadcastChatMessage, Long>>()
        val newMessagesList = sortedNewMessages.toMutableList()

        var delta = 0L
        // The loop pairs each message with its gap from the previous distinct message. For
        // example, timestamps 1000, 1400 and 2500 give (1400-msg, 400) and (2500-msg, 1100), with
        // a total delta of 1500. removeAll also drops duplicates equal to the current first
        // message.
        while (newMessagesList.size > 1) {
            val first = newMessagesList.first()
            newMessagesList.removeAll { it == first }
            val next = newMessagesList.first()
            val difference = next.createdTimestamp - first.createdTimestamp
            delta += difference
            timeDeltas.add(next to difference)
        }

        // With the example total of 1500 and a refresh rate of 1000, the two remaining messages
        // each wait 1000 / 2 = 500 ms. That is integer division, which spreads them across one
        // poll interval. With a rate of 2000, they wait their real gaps, 400 ms and 1100 ms.
        val delay = if (delta > config.chatRefreshRateMs) {
            // Сумма дельт больше чем время между запросами чата
            // Значит в ответе точно не менее 2-х сообщений
            // В этом случае попробуем анимировать
            config.chatRefreshRateMs / timeDeltas.size
        } else {
            // Сумма дельт меньше либо равна времени между запросами чата
            // Для каждого сообщения указываем задержку ровно в дельту
            null
        }

        timeDeltas.forEach { (message, dateDelta) ->
            delay(delay ?: dateDelta)

            ChatContentAction.UpdateChat(
                newMessages = listOf(message),
                editedMessages = emptyList(),
                audienceCount = audienceCount,
                audienceCountHuman = audienceCountText,
            ).let(dispatch)
        }
    }

    /**
     * Returns a pair of new messages and edited messages. A null remote list yields two empty
     * lists. An empty current list makes every remote message new. Current messages missing from
     * the remote page are not reported at all.
     */
    private fun calculateMessagesDiff(
        remoteMessages: List<RemoteChatMessage>?,
        currentMessages: List<BroadcastChatMessage>,
    ): Pair<List<BroadcastChatMessage>, List<BroadcastChatMessage>> {
        if (remoteMessages == null) return emptyList<BroadcastChatMessage>() to emptyList()
        if (currentMessages.isEmpty()) return remoteMessages.toBroadcastChatMessages() to emptyList()

        val remoteMessagesList = remoteMessages.toMutableList()
        val updatedMessagesList = mutableListOf<BroadcastChatMessage>()

        currentMessages.forEach { currentMessage ->
            val remoteMessage = remoteMessagesList.find { it.payload.id == currentMessage.id }
            if (remoteMessage != null) {
                // Already known messages are never treated as new
                remoteMessagesList.remove(remoteMessage)
                // A known message counts as edited if the remote updatedTimestampUTC is newer, for
                // example 5000 against a stored 4000, or if the author's name or avatar URL
                // differs.
                val wasChanged = currentMessage.updatedTimestamp < remoteMessage.payload.updatedTimestampUTC
                    || currentMessage.userName != remoteMessage.payload.user.name
                    || currentMessage.userAvatarUrl != remoteMessage.payload.user.avatarUrl
                if (wasChanged) {
                    updatedMessagesList.add(remoteMessage.toBroadcastChatMessage())
                }
            }
        }

        // Whatever remains unmatched in the remote list is new.
        return remoteMessagesList.toBroadcastChatMessages() to updatedMessagesList
    }

}
