/*
 * Keeps the authorization token state on the main dispatcher. Each action goes through
 * dispatchInternal, which saves or clears tokens through the repository and emits the resulting
 * state. A Refresh while a token is held starts a background refresh job. The public StateFlow
 * mirrors a replaying shared flow and reads NonInitialized until init loads the stored token.
 * After a refresh the state is reloaded from the repository, and a permanently forbidden result is
 * recorded and announced on the side-effect flow.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStore
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreAction
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreEffect
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStoreState

class TokenStoreInternal(
    private val refreshTokenRepository: RefreshTokenRepository,
) : TokenStore,
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Cancelled before any token change or new refresh, so only the latest refresh job is tracked
     * here.
     */
    private var refreshJob: Job? = null

    /**
     * Replay of 1 keeps the latest state, and DROP_OLDEST means emit never suspends on a full
     * buffer.
     */
    private val _state = MutableSharedFlow<TokenStoreState>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Eagerly collects from construction, so the value stays NonInitialized until the init load
     * emits.
     */
    private val state: StateFlow<TokenStoreState> = _state.stateIn(
        scope = this,
        started = SharingStarted.Eagerly,
        initialValue = TokenStoreState.NonInitialized
    )

    private val effect = MutableSharedFlow<TokenStoreEffect>()

    init {
        launch {
            _state.emit(resolveCurrentState())
        }
    }

    override fun observeState(): StateFlow<TokenStoreState> = state

    override fun observeSideEffect(): MutableSharedFlow<TokenStoreEffect> = effect

    override fun dispatch(action: TokenStoreAction) {
        // Main.immediate starts processing at once when the caller is already on the main thread;
        // the caller does not wait for the result.
        launch(Dispatchers.Main.immediate) {
            dispatchInternal(action)
        }
    }

    /**
     * Unlike dispatch, this returns only after the action has been applied.
     */
    override suspend fun dispatchSuspended(action: TokenStoreAction) {
        withContext(Dispatchers.Main.immediate) {
            dispatchInternal(action)
        }
    }

    suspend fun dispatchInternal(action: TokenStoreAction) {
        // The state is read once, and the final comparison against it decides whether anything is
        // emitted.
        val oldState = state.value
        var newState: TokenStoreState = oldState
        when (action) {
            is TokenStoreAction.SetToken -> {
                refreshJob?.cancel()
                refreshTokenRepository.saveToken(action.accessToken, action.refreshToken)
                newState = TokenStoreState.Token(action.accessToken, action.refreshToken)
            }

            TokenStoreAction.Clear -> {
                refreshJob?.cancel()
                refreshTokenRepository.clear()
                newState = TokenStoreState.Empty
            }

            TokenStoreAction.ClearWithLogout -> {
                // When the state is already Empty, the repository logout is skipped and the state
                // stays Empty, so nothing is emitted.
                if (oldState != TokenStoreState.Empty) {
                    refreshJob?.cancel()
                    refreshTokenRepository.clearAndLogout()
                }
                newState = TokenStoreState.Empty
            }

            // A Refresh before initialization just marks the store Empty without calling the
            // repository. Empty and Refreshing return early, so a second Refresh during a running
            // refresh is ignored.
            TokenStoreAction.Refresh -> when (oldState) {
                TokenStoreState.NonInitialized -> newState = TokenStoreState.Empty
                TokenStoreState.Empty -> return
                TokenStoreState.Refreshing -> return

                is TokenStoreState.Token -> {
                    refreshJob?.cancel()
                    // The job runs in the store's own scope and is not awaited, so Refreshing is
                    // emitted right away.
                    refreshJob = launch { startRefreshingProcess() }
                    newState = TokenStoreState.Refreshing
                }
            }
        }
        // Equal states are not re-emitted, for example Clear while already Empty.
        if (newState == oldState) return

        _state.emit(newState)
    }

    suspend fun startRefreshingProcess() {
        ExceptionLogger.addBreadcrumb("TokenStore: запускаем процесс обновления токена")
        val result = refreshTokenRepository.refreshToken()
        ExceptionLogger.addBreadcrumb(buildResultBreadcrumb(result))
        // The state is reloaded whatever the result: stored tokens yield Token, and no stored info
        // yields Empty.
        _state.emit(resolveCurrentState())
        if (result is RefreshTokenRepository.RefreshResult.PermanentlyForbidden) {
            ExceptionLogger.recordException(
                TokenStoreRefreshLogoutException(
                    reason = result.reason,
                    statusCode = result.statusCode,
                    errorText = null,
                )
            )
            // The effect flow has no replay, so subscribers that are not collecting at this moment
            // miss the event.
            effect.emit(TokenStoreEffect.ClearTokenByRefreshFailed)
        }
    }

    /**
     * A null token info from the repository maps to Empty.
     */
    suspend fun resolveCurrentState(): TokenStoreState {
        val info = refreshTokenRepository.getTokenInfo()
        return if (info != null) TokenStoreState.Token(info.accessToken, info.refreshToken)
        else TokenStoreState.Empty
    }

}

/**
 * Null reason or status code parts are left out. For example, reason "x" with status 401 appends
 * ". Причина: x. Код ответа: 401".
 */
internal fun buildResultBreadcrumb(refreshResult: RefreshTokenRepository.RefreshResult): String {
    return when (refreshResult) {
        RefreshTokenRepository.RefreshResult.Success -> {
            "TokenStore: обновление токена завершилось успешно"
        }
        is RefreshTokenRepository.RefreshResult.TemporarilyUnavailable -> buildString {
            append("TokenStore: обновление токена временно недоступно")
            refreshResult.reason?.let {
                append(". Причина: ").append(it)
            }
            refreshResult.statusCode?.let {
                append(". Код ответа: ").append(it)
            }
        }
        is RefreshTokenRepository.RefreshResult.PermanentlyForbidden -> buildString {
            append("TokenStore: обновление токена завершилось ошибкой, требуется разлогин")
            refreshResult.reason?.let {
                append(". Причина: ").append(it)
            }
            refreshResult.statusCode?.let {
                append(". Код ответа: ").append(it)
            }
        }
    }
}

internal fun buildLogoutMessage(reason: String?, statusCode: Int?): String {
    return buildString {
        append("TokenStore: выполнен разлогин из-за проваленного обновления токена")
        // Unlike the breadcrumb builder, a blank reason is skipped here as well as a null one.
        if (!reason.isNullOrBlank()) {
            append(". Причина: ").append(reason)
        }
        if (statusCode != null) {
            append(". Код ответа: ").append(statusCode)
        }
    }
}
