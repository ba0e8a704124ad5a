/*
 * Keeps track of the signed-in user by pairing a DraneVik session with a locally stored
 * AuthorizedUser, and publishes the result through state, busy, event and user-info flows. On
 * construction a coroutine works out the start state from both sources and, when both agree,
 * refreshes the profile from the visitor endpoint. Sign-in screen results arrive in
 * handleAuthScreenResult, which either publishes a non-authorized reason or runs a flow that
 * fetches the visitor, sets and stores the user, marks the state Authorized, notifies listeners
 * and sends an event. Every read and write of the current user goes through one lazily created
 * MutableStateFlow, and logoutInternal tears down caches, session, user and storage in a fixed
 * order.
 */
package ru.renritec.rutubecore.manager.auth

import authinfo.AuthorizationInfo
import authinfo.FeedItemToPreloadMapper
import ru.renritec.core.coroutines.DispatchersProvider
import io.ktor.client.call.body
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.getCachePlugin
import ru.renritec.authorization.AuthManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import ru.renritec.rutubecore.manager.analytics.auth.AuthAnalyticsTracker
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubeapi.network.request.social.RtSocialItem
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubecore.manager.crashlytics.CrashlyticsManager
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik

public abstract class CoreRuPassAuthorizationManager(
        private val draneVik: DraneVik,
        private val networkClient: NetworkClient,
        private val userStorage: AuthorizedUserStorage,
        private val dispatchers: DispatchersProvider,
        internal val hostProvider: RenritecHostProvider,
        private val authAnalytics: AuthAnalyticsTracker?,
        crashlyticsManager: CrashlyticsManager,
) : AuthManager {

    /**
     * Runs start-up resolution, the eager user-info sharing and most storage writes; the
     * SupervisorJob keeps one failed child from cancelling the rest.
     */
    private val authScope = CoroutineScope(SupervisorJob() + dispatchers.default)

    /**
     * Created on first access and shared by getCurrentUser, currentUserFlow and setCurrentUser, so
     * the user is null until start-up, sign-in or a cache update sets it.
     */
    private val userStateHolder: Lazy<MutableStateFlow<AuthorizedUser?>> = lazy { MutableStateFlow<AuthorizedUser?>(null) }
    /**
     * Notified with (old user, new user) after each successful sign-in flow and on each logout;
     * the crash manager is registered in init.
     */
    private val listeners: MutableList<AuthorizationChangeListener> = ArrayList()
    /**
     * Runs the sign-in flow chain, the event sender, busy resets and the final DraneVik logout.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + dispatchers.io)

    private val authStateFlow: MutableStateFlow<AuthorizationState> = MutableStateFlow(AuthorizationState.LoggedOut)
    /**
     * No replay, so a collector only sees values emitted after it subscribes.
     */
    private val busyEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val eventSender = SharedEventSender<Unit>(backgroundScope)
    /**
     * The initial value is mapped from the current user, so userInfo() has a value before the
     * mapping collector first runs.
     */
    private val userInfoHolder: Lazy<StateFlow<AuthorizationInfo?>> = lazy {
        currentUserFlow()
                .map { it.toUserInfo() }
                .stateIn(
                        authScope, SharingStarted.Eagerly, currentUserFlow().value.toUserInfo(),
                )
    }

    /**
     * Lets each new screen result cancel the sign-in fetch that is still running before it acts.
     */
    private var authJob: Job? = null

    init {
        // Launched asynchronously, so the constructor returns while authStateFlow still reads
        // LoggedOut.
        authScope.launch {
            resolveInitialState()
            if (authStateFlow.value is AuthorizationState.Authorized) {
                updateUserDataOnStart()
            }
        }
        listeners.add(crashlyticsManager)
    }

    /**
     * Authorized only when checkAuthorized sees both a stored user and a DraneVik login; that
     * boolean is also sent on busyEvents.
     */
    private suspend fun resolveInitialState() {
        val authorized = checkAuthorized()
        val state = if (authorized) {
            AuthorizationState.Authorized(false, false)
        } else {
            AuthorizationState.NonAuthorized()
        }
        authStateFlow.value = state
        busyEvents.emit(authorized)

        if (state is AuthorizationState.Authorized) {
            return
        }
        // гипотетически юзер может быть авторизован в рупассе, а в рутубе пложуха
        // проверить это можно по содержимому currentUser, если его там нет,
        // но при этом авторизованы в рупассе, то логинимся в рутубе
        // если же в рупассе нет, а в рутубе есть, то разлогиниваемся в рутубе
        if (draneVik.isLoggedIn()) {
            // The result of this screen comes back through handleAuthScreenResult.
            draneVik.showAuthScreen()
        } else if (getCurrentUser() != null) {
            setCurrentUser(null)
            userStorage.clearAuthorizedUser()
        }
    }

    private suspend fun updateUserDataOnStart() {
        // Any failure other than cancellation gives null and leaves the current and stored user
        // untouched; cancellation is rethrown so the scope can still stop this coroutine.
        val visitor = try {
            val response = networkClient.executeRequest(UserInfoRequest(this))
            val httpResponse = response.httpResponse
            withContext(Dispatchers.Default) {
                httpResponse.body<VisitorResponse>()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (visitor != null) {
            // Only for the MIGRATED phone state with a known id: takes the uid of the first social
            // entry whose net name equals RtAvailableSocialNets.phone. A failed request, missing
            // id or no match leaves phoneNumber null.
            val phoneNumber = if (visitor.getPhoneStateType() == VisitorResponse.PhoneStateType.MIGRATED) {
                visitor.id?.let { userId ->
                    try {
                        val response = networkClient.executeRequest(SocialNetsRequest(this, userId))
                        val httpResponse = response.httpResponse
                        withContext(Dispatchers.Default) {
                            httpResponse.body<List<RtSocialItem>>()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        null
                    }
                }
                        ?.firstOrNull { it.net?.name == RtAvailableSocialNets.phone }?.uid
            } else null
            // Built fresh from the visitor rather than copied from the old user, so any field not
            // passed here takes its constructor default.
            val updatedUser = AuthorizedUser(
                    visitor.id,
                    null,
                    visitor.email,
                    visitor.name,
                    phoneNumber,
                    visitor.maskedPhoneNumber,
                    avatarUrl = visitor.avatarUrl,
            )
            // Memory is updated before storage, so observers see the new user before the storage
            // write finishes.
            setCurrentUser(updatedUser)
            userStorage.setAuthorizedUser(updatedUser)
        }
    }

    /**
     * Вызывается после авторизации или другого действия в интерфейсе авторизации RuPass.
     */
    @OptIn(FlowPreview::class)
    public open suspend fun handleAuthScreenResult(authResult: AuthScreenResult) {
        // Error and Cancel both stop a pending fetch, publish NonAuthorized with their reason and
        // clear the busy flag.
        when (authResult) {
            AuthScreenResult.Error -> {
                authJob?.cancel()
                authStateFlow.emit(AuthorizationState.NonAuthorized(AuthorizationState.NonAuthorizationState.ERROR))
                busyEvents.emit(false)
            }

            AuthScreenResult.Cancel -> {
                authJob?.cancel()
                authStateFlow.emit(
                        AuthorizationState.NonAuthorized(AuthorizationState.NonAuthorizationState.AUTHORIZATION_CANCEL)
                )
                busyEvents.emit(false)
            }

            is AuthScreenResult.SuccessSignIn, is AuthScreenResult.SuccessSignUp, is AuthScreenResult.SuccessChangePassword -> {
                authJob?.cancel()
                // Captured before the fetch so listeners receive the user from before this
                // sign-in.
                val oldUser = getCurrentUser()
                // onStart calls onLoginStart, the response is decoded and wrapped with no phone,
                // then the user is set, stored, the state becomes Authorized with sign-up and
                // password-change flags, listeners run and an event is sent. The Job returned by
                // launchIn is kept in authJob.
                authJob = networkClient
                        .executeAsFlow(UserInfoRequest(this))
                        .onStart { onLoginStart() }
                        .map { response ->
                            val httpResponse = response.httpResponse
                            withContext(Dispatchers.Default) {
                                httpResponse.body<VisitorResponse>()
                            }
                        }
                        .flatMapMerge { currentUserInfo ->
                            flow {
                                emit(
                                        AuthorizedUser(
                                                currentUserInfo.id,
                                                null,
                                                currentUserInfo.email,
                                                currentUserInfo.name,
                                                null,
                                                currentUserInfo.maskedPhoneNumber,
                                                avatarUrl = currentUserInfo.avatarUrl,
                                        )
                                )
                            }
                        }
                        .flowOn(Dispatchers.IO)
                        .onEach { userInfo ->
                            setCurrentUser(userInfo)
                        }
                        .flatMapMerge { userInfo ->
                            flow {
                                // The storage write finishes before emitting, so Authorized is
                                // published only after the user is stored.
                                userStorage.setAuthorizedUser(userInfo)
                                emit(userInfo)
                            }
                        }
                        .onEach { userInfo ->
                            authStateFlow.value = AuthorizationState.Authorized(
                                    authResult is AuthScreenResult.SuccessSignUp,
                                    authResult is AuthScreenResult.SuccessChangePassword,
                            )
                            listeners.forEach { listener ->
                                listener.onAuthChanged(oldUser, userInfo)
                            }
                            eventSender.send(Unit)
                        }
                        .catch {
                            // Catches anything thrown upstream, including a failing listener or
                            // storage write, and falls back to LoggedOut with busy false.
                            resetAuthorizationState()
                        }
                        .launchIn(backgroundScope)
            }

            is AuthScreenResult.PhoneBindingSuccess -> {
                // Without a current user the result is ignored.
                val user = getCurrentUser() ?: return
                val updatedUser = user.copy(isPhoneLinkedOnThisDevice = true)
                // Launched, so handleAuthScreenResult returns before storage or memory is updated;
                // here storage is written first.
                authScope.launch {
                    userStorage.setAuthorizedUser(updatedUser)
                    setCurrentUser(updatedUser)
                }
            }

            else -> Unit
        }
    }

    override fun getCurrentUser(): AuthorizedUser? {
        return userStateHolder.value.value
    }

    override fun currentUserFlow(): StateFlow<AuthorizedUser?> {
        return userStateHolder.value.asStateFlow()
    }

    override fun removeListener(listener: AuthorizationChangeListener) {
        listeners.remove(listener)
    }

    override fun busyFlow(): SharedFlow<Boolean> {
        return busyEvents.asSharedFlow()
    }

    override suspend fun checkAuthorized(): Boolean {
        // Both sources must agree: a stored user with DraneVik logged out gives false.
        return getCurrentUser() != null && draneVik.isLoggedIn()
    }

    override fun hasValidSession(cached: Boolean): Boolean {
        // The cached flag goes straight to DraneVik.hasSession; a missing local user makes the
        // session invalid regardless.
        return draneVik.hasSession(cached) && getCurrentUser() != null
    }

    override fun logout() {
        logoutInternal(isConnectivityAvailable = true)
    }

    override fun userInfoChanges(): Flow<AuthorizationInfo?> {
        // drop(1) skips the current value, so only later id changes are emitted. Example: null to
        // user 5 emits 5; renaming user 5 emits nothing; 5 to null emits null.
        return userInfo().distinctUntilChangedBy { it?.id }.drop(1)
    }

    override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) {
        // Null arguments keep the existing values and a new avatar is sized with
        // RenritecImageSize.S; with no current user nextUser stays null.
        val nextUser = getCurrentUser()?.copy(
                userName = name ?: getCurrentUser()?.userName,
                avatarUrl = avatarUrl?.configureRenritecImageUrl(RenritecImageSize.S) ?: getCurrentUser()?.avatarUrl,
        )
        setCurrentUser(nextUser)

        authScope.launch {
            // Stores whatever user is current when this coroutine runs, which may include a later
            // change.
            userStorage.setAuthorizedUser(getCurrentUser())
        }
    }

    override fun eventFlow(): Flow<Unit> {
        return eventSender.observe()
    }

    override fun addListener(listener: AuthorizationChangeListener) {
        listeners.add(listener)
    }

    override fun getAuthState(): StateFlow<AuthorizationState> {
        return authStateFlow.asStateFlow()
    }

    public open fun onLoggedOut() = Unit

    public fun logoutInternal(isConnectivityAvailable: Boolean) {
        // State reads Error during teardown until LOGOUT is published below.
        authStateFlow.value = AuthorizationState.Error
        val oldUser = getCurrentUser()

        // The user and feed caches are emptied before the session and user are cleared.
        val cacheHolder = networkClient.getCachePlugin()
        cacheHolder.userCache.removeAll()
        cacheHolder.feedCache.removeAll()

        // logout() always passes true for the connectivity flag.
        draneVik.clearSession(isConnectivityAvailable)
        setCurrentUser(null)

        // Storage clearing is launched, so it may finish after the listeners and the LOGOUT state
        // below.
        authScope.launch { userStorage.clearAuthorizedUser() }

        onLoggedOut()

        // Read after setCurrentUser(null), so listeners get null as the new user unless
        // onLoggedOut set one.
        val user = getCurrentUser()
        listeners.forEach { listener ->
            listener.onAuthChanged(oldUser, user)
        }

        authStateFlow.value = AuthorizationState.NonAuthorized(AuthorizationState.NonAuthorizationState.LOGOUT)
        // DraneVik logout and the event are sent after the state already reads LOGOUT.
        backgroundScope.launch {
            draneVik.logout()
            eventSender.send(Unit)
        }
    }

    /**
     * Used by the sign-in flow's catch; the busy emit is launched because emit suspends and this
     * function does not.
     */
    public fun resetAuthorizationState() {
        authStateFlow.value = AuthorizationState.LoggedOut
        backgroundScope.launch { busyEvents.emit(false) }
    }

    public fun setCurrentUser(user: AuthorizedUser?) {
        // Writes the shared state flow, which also feeds userInfo() through the lazy mapping.
        userStateHolder.value.value = user
    }

    public fun onLoginStart() {
        // Launched in backgroundScope so the caller, the flow's onStart, is not held up by the
        // emit.
        backgroundScope.launch {
            authStateFlow.emit(AuthorizationState.GettingUserInfoFailed)
        }
    }

    override fun userInfo(): StateFlow<AuthorizationInfo?> {
        return userInfoHolder.value
    }

    // The auth desync cases reported to the crash log (written from RuPassAuthorizationManager,
    // which reports them while it checks the start state).
    public class InvalidAuthUserStateException : Exception()
    public class InvalidAuthStateSuspendException : Exception()
    public class InvalidAuthStateException : Exception()
    public class RestoreUserSuccessException : Exception()
    public class ClearTokenAfterAuthDesyncException : Exception()
}

/**
 * A null user maps to null; a missing id becomes -1 and a missing name an empty string. The full
 * linked phone is preferred, falling back to the masked one, and activeProfile comes from the
 * current child account's childId when present.
 */
private fun AuthorizedUser?.toUserInfo(): AuthorizationInfo? {
    return this?.let {
        AuthorizationInfo(
                id = it.userId ?: -1L,
                name = it.userName.orEmpty(),
                avatarUrl = it.avatarUrl,
                activeProfile = it.currentChildAccount?.let { FeedItemToPreloadMapper(childId = it.childId) },
                linkedPhoneNumber = it.linkedPhone ?: it.maskedLinkedPhone,
        )
    }
}
