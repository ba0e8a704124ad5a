/*
 * Tracks the signed-in user and the authorization status by reconciling an in-memory user store,
 * DraneVik's login state and the visitor API. Auth screen results collected in init drive the
 * state: sign-in or sign-up success starts a visitor request whose response becomes the stored
 * user, while error and cancel results mark the state non-authorized. setAuthorizedUser keeps
 * userStore and userInfoFlow in step, and outcomes are published both to authStatus and as a
 * Boolean on authorizationResult. checkAuthorizationState compares the local user with DraneVik,
 * reports each mismatch to the crash reporter, and then clears the user, restores it from the API
 * behind a feature flag, or logs out. Network work and event collection run on the IO scope, while
 * the authorization flow is collected on mainScope.
 */
package ru.renritec.rutubecore.manager.auth

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.analytics.core.data.AnalyticsDeviceIdProvider
import ru.renritec.rutubeapi.network.request.social.RtSocialItem
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import unnamed.AccountStore
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.dranevik.api.AuthScreenResult
import unnamed.AuthPreferences
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState as AuthStatus
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState.Authorized as AuthorizedStatus
import unnamed.AuthorizedUser
import unnamed.BaseRuPassAuthorizationManager
import unnamed.CrashLogger as CrashReporter
import unnamed.DefaultFeatureToggles
import unnamed.FeatureFlag
import unnamed.FeatureToggles
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState.LoggedOut as IdleStatus
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState.NonAuthorizationState as NotAuthorizedReason
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState.NonAuthorized as NotAuthorizedStatus
import unnamed.RequestExecutor
import ru.renritec.dranevik.api.DraneVik
import unnamed.ScopedLauncher
import unnamed.SessionNotifier
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubecore.manager.crashlytics.CrashlyticsManager as UserIdTracker
import unnamed.UserInfo
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener as UserListener
import unnamed.UserRepository
import unnamed.readBody
import unnamed.runInTransaction

/**
 * Constructor arguments without val, dispatchers and userIdTracker, are used only during
 * construction, for the two scopes and the first listener.
 */
abstract class RuPassAuthorizationManager(
    val draneVik: DraneVik,
    val requestExecutor: RequestExecutor,
    val userRepository: UserRepository,
    dispatchers: DispatchersProvider,
    val sessionNotifier: SessionNotifier,
    val accountStore: AccountStore,
    userIdTracker: UserIdTracker,
    val authPreferences: AuthPreferences,
    val deviceInfoProvider: AnalyticsDeviceIdProvider,
    val featureToggles: FeatureToggles,
) : BaseRuPassAuthorizationManager {
    /**
     * Holds the running startAuthorization collection; it is replaced on each new attempt and
     * cancelled on error or cancel events so a stale request cannot overwrite the state.
     */
    var authJob: Job? = null

    /**
     * SupervisorJob keeps one failed child, such as a repository save, from cancelling the
     * auth-result collector launched in init.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /**
     * Starts as null, so isAuthorizedSuspend returns false until setAuthorizedUser stores a user.
     */
    private val userStore: MutableStateFlow<AuthorizedUser?> by lazy {
        MutableStateFlow<AuthorizedUser?>(null)
    }

    /**
     * notifyUserListeners casts every entry to UserIdTracker, and the only entry added here is
     * userIdTracker.
     */
    val listeners: ArrayList<UserListener> = ArrayList()

    val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.main)

    val authStatus: MutableStateFlow<AuthStatus> = MutableStateFlow(IdleStatus)

    /**
     * Created with no replay and no buffer, so emit waits for current subscribers, and a result
     * emitted while nobody collects is dropped.
     */
    val authorizationResult: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val launcher: ScopedLauncher = ScopedLauncher(mainScope)

    /**
     * flow с информацией о пользователе
     */
    val userInfoFlow: MutableStateFlow<UserInfo?> by lazy {
        // Seeded lazily from userStore at first access; within this class only setAuthorizedUser
        // writes it afterwards.
        MutableStateFlow(toUserInfo(getAuthorizedUser()))
    }

    init {
        // Collected on the IO scope, so onAuthEvent runs there, and each event is handled before
        // the next one is read.
        scope.launch {
            draneVik.getAuthScreenResult().collect { onAuthEvent(it) }
        }
        // listeners is already initialized here because property initializers and init blocks run
        // in declaration order.
        listeners.add(userIdTracker)
    }

    open suspend fun onAuthEvent(event: AuthScreenResult) {
        when (event) {
            AuthScreenResult.Error -> {
                // Stopping the pending visitor request keeps a late success from switching the
                // status back to authorized.
                authJob?.cancel()
                authStatus.emit(NotAuthorizedStatus(NotAuthorizedReason.ERROR))
                authorizationResult.emit(false)
            }

            AuthScreenResult.Cancel -> {
                authJob?.cancel()
                authStatus.emit(NotAuthorizedStatus(NotAuthorizedReason.AUTHORIZATION_CANCEL))
                authorizationResult.emit(false)
            }

            is AuthScreenResult.SuccessSignIn, is AuthScreenResult.SuccessSignUp -> startAuthorization(event)

            is AuthScreenResult.PhoneBindingSuccess -> {
                // The copy from AuthorizedUser.withPhoneLinked is only saved to the repository;
                // userStore and userInfoFlow keep the previous user, and nothing happens when
                // there is no user.
                val user = getAuthorizedUser()
                if (user != null) {
                    val updatedUser = AuthorizedUser.withPhoneLinked(user)
                    scope.launch {
                        // Launched separately so the database write does not hold up collection of
                        // the next auth event.
                        runInTransaction(userRepository.database) { userRepository.saveUser(updatedUser) }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * авторизованный пользователь. Установить можно
     * только через [setAuthorizedUser]
     */
    fun getAuthorizedUser(): AuthorizedUser? = userStore.value

    suspend fun isAuthorizedSuspend(): Boolean {
        val hasAuthorizedUser = getAuthorizedUser() != null
        CrashReporter.addBreadcrumb("hasAuthorizedUser=$hasAuthorizedUser")
        if (!hasAuthorizedUser) {
            return false
        }
        // Reached only when a local user exists; DraneVik must also report a login for the result
        // to be true.
        val isLoggedIn = draneVik.isLoggedInSuspend()
        CrashReporter.addBreadcrumb("draneVik.isLoggedInSuspend()=$isLoggedIn")
        return isLoggedIn
    }

    // Сравнивает id текущего пользователя с последним сегментом пути
    fun isCurrentUser(path: String): Boolean =
        userInfoFlow.value?.id.toString() == path.substringAfterLast("/")

    /**
     * Метод для определения состояния авторизации пользователя в приложении
     * При необходимости состояние можно восстановить.
     */
    suspend fun checkAuthorizationState() {
        val isAuthorized = isAuthorizedSuspend()
        val status: AuthStatus = if (isAuthorized) {
            AuthorizedStatus(false, false)
        } else {
            NotAuthorizedStatus(NotAuthorizedReason.INITIAL_STATE)
        }
        authStatus.value = status
        // The status is set before the Boolean is emitted, so a collector of authorizationResult
        // already sees the matching authStatus.
        authorizationResult.emit(isAuthorized)
        if (status is AuthorizedStatus) {
            return
        }

        // The combined check failed here, and a second DraneVik query decides which mismatch
        // applies.
        if (!draneVik.isLoggedInSuspend()) {
            // A local user exists but DraneVik is logged out, so the user is dropped from memory
            // and the database, and the INITIAL_STATE status set above remains.
            if (getAuthorizedUser() != null) {
                CrashReporter.addBreadcrumb("CoreRuPassAuthorizationManager рассинхрон авторизации authorizedUser")
                CrashReporter.addBreadcrumb(
                    "device_id=" + deviceInfoProvider.getDeviceId()
                )
                CrashReporter.report(CoreRuPassAuthorizationManager.InvalidAuthUserStateException())
                setAuthorizedUser(null)
                runInTransaction(userRepository.database) { database -> database.clearUsers() }
                return
            }
            // With no local user and no suspend login, a disagreeing non-suspend isLoggedIn is
            // only reported.
            if (draneVik.isLoggedIn()) {
                CrashReporter.addBreadcrumb(
                    "Рассинхрон авторизации device_id=" +
                        deviceInfoProvider.getDeviceId()
                )
                CrashReporter.report(CoreRuPassAuthorizationManager.InvalidAuthStateSuspendException())
            }
            return
        }

        // DraneVik now reports a login although isAuthorizedSuspend returned false.
        CrashReporter.addBreadcrumb("CoreRuPassAuthorizationManager рассинхрон авторизации isLoggedInSuspend")
        CrashReporter.addBreadcrumb(
            "device_id=" + deviceInfoProvider.getDeviceId()
        )
        CrashReporter.report(CoreRuPassAuthorizationManager.InvalidAuthStateException())

        // The toggles are cast to DefaultFeatureToggles and the flag value to Boolean; with the
        // flag off, execution goes straight to logout.
        if ((featureToggles as DefaultFeatureToggles).flagValue(FeatureFlag.USER_RECOVERY_AFTER_AUTH_DESYNC_ENABLED) as Boolean) {
            restoreUser()
            val user = getAuthorizedUser()
            // restoreUser leaves the stored user unchanged when the visitor request fails, so
            // success is judged by a non-null userId on whatever is stored afterwards.
            if (user?.userId != null) {
                authStatus.value = AuthorizedStatus(false, false)
                authorizationResult.emit(true)
                withContext(Dispatchers.Main) {
                    notifyUserListeners(user)
                }
                CrashReporter.report(CoreRuPassAuthorizationManager.RestoreUserSuccessException())
                return
            }
        }

        // Восстановить пользователя не удалось: сбрасываем токен
        draneVik.logout(true)
        CrashReporter.report(CoreRuPassAuthorizationManager.ClearTokenAfterAuthDesyncException())
    }

    /**
     * Функция устанавливает значение userStore
     */
    fun setAuthorizedUser(user: AuthorizedUser?) {
        // userStore is written first, so if this is the first access of userInfoFlow its lazy seed
        // already reads the new user.
        userStore.value = user
        userInfoFlow.value = toUserInfo(user)
    }

    fun notifyUserListeners(user: AuthorizedUser?) {
        for (listener in listeners) {
            val tracker = listener as UserIdTracker
            // Example: userId 42 sets "42", while a null user or a null userId falls back to the
            // tracker's deviceId.
            tracker.setUserOrDeviceId(user?.userId?.toString() ?: tracker.deviceId)
        }
    }

    suspend fun restoreUser() {
        // Any failure other than cancellation, including body parsing, yields null and leaves the
        // stored user unchanged; CancellationException is rethrown so coroutine cancellation still
        // propagates.
        val visitor: VisitorResponse? = try {
            val response = requestExecutor.execute { VisitorRequest() }
            // The body is parsed on Dispatchers.Default rather than on the caller's dispatcher.
            withContext(Dispatchers.Default) { response.readBody<VisitorResponse>() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (visitor == null) {
            return
        }

        // Телефон ищем среди соцсетей только у мигрированных пользователей
        val migratedId = (if (visitor.getPhoneStateType() == VisitorResponse.PhoneStateType.MIGRATED) visitor else null)?.id
        val phone: String? = if (migratedId == null) {
            null
        } else {
            val visitorId = migratedId.toLong()
            // A failed social lookup only loses the phone; the user is still built, set and saved
            // without it.
            val socialItems: List<RtSocialItem>? = try {
                val response = requestExecutor.execute { RtLinkedSocialRequest(visitorId.toString()) }
                withContext(Dispatchers.Default) { response.readBody<List<RtSocialItem>>() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            // Example: among the linked items, the uid of the first whose net name equals
            // RtAvailableSocialNets.phone becomes the linked phone; no match gives null.
            socialItems?.firstOrNull { it.net?.name == RtAvailableSocialNets.phone }?.uid
        }

        // Unlike startAuthorization, which always passes null, this user can carry the linked
        // phone found above.
        val user = AuthorizedUser(
            visitor.id,
            visitor.email,
            visitor.name,
            phone,
            visitor.maskedPhoneNumber,
            visitor.avatarUrl,
            visitor.birthdate
        )
        setAuthorizedUser(user)
        runInTransaction(userRepository.database) { userRepository.saveUser(user) }
    }

    fun startAuthorization(event: AuthScreenResult) {
        // Cancelling the previous job leaves at most one visitor flow collected at a time; if
        // requestExecutor.observe emits several responses, each one repeats the user update and
        // the authorized emission below.
        authJob?.cancel()
        // Operator order matters here. The outer onStart runs first, on the main thread, and
        // notifies listeners with the user stored before this request. The inner onStart then sets
        // IdleStatus on Dispatchers.IO. draneVik.onAuthorization runs before each response body
        // is read.
        authJob = requestExecutor.observe { VisitorRequest() }
            .onEach { draneVik.onAuthorization(event) }
            .map { response -> response.readBody<VisitorResponse>() }
            .onStart { authStatus.value = IdleStatus }
            .onEach { visitor ->
                setAuthorizedUser(
                    AuthorizedUser(
                        visitor.id,
                        visitor.email,
                        visitor.name,
                        null,
                        visitor.maskedPhoneNumber,
                        visitor.avatarUrl,
                        visitor.birthdate
                    )
                )
            }
            .flowOn(Dispatchers.IO)
            .onStart { notifyUserListeners(getAuthorizedUser()) }
            .onEach {
                // Example: a SuccessSignUp event gives AuthorizedStatus(true, false), and a
                // SuccessSignIn event gives AuthorizedStatus(false, false).
                authStatus.value = AuthorizedStatus(event is AuthScreenResult.SuccessSignUp, false)
                authorizationResult.emit(true)
            }
            .catch { error ->
                authStatus.value = NotAuthorizedStatus(NotAuthorizedReason.ERROR)
                // catch sits below flowOn and below the authorized onEach, so failures from the
                // request, onAuthorization, body parsing, setAuthorizedUser or this emission all
                // end here, and the flow then completes.
                authorizationResult.emit(false)
                CrashReporter.report(error)
            }
            .launchIn(mainScope)
    }

    companion object {
        @JvmStatic
        fun toUserInfo(user: AuthorizedUser?): UserInfo? {
            // Example: a user with null userId and null userName maps to UserInfo(-1, "", email,
            // phone, birthDate), where phone is linkedPhone when set, otherwise maskedLinkedPhone.
            if (user == null) {
                return null
            }
            return UserInfo(
                user.userId ?: -1L,
                user.userName ?: "",
                user.email,
                user.linkedPhone ?: user.maskedLinkedPhone,
                user.birthDate
            )
        }
    }
}
