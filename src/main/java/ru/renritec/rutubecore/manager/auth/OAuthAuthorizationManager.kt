/*
 * Keeps the signed-in user in memory, in three state flows and as JSON in the OAuth manager's
 * secure store, and switches between an older token scheme and OAuth through the isOAuth flag. At
 * construction it loads the stored user, first moving one out of prefs if needed, or else builds a
 * user from an old token. It also registers setTokenForUser as the OAuth manager's extra step.
 * updateUserInfo runs a visitor request on a new thread, merges the reply into the user, saves it
 * and notifies listeners. Failed replies go to retry, which reschedules after a growing delay and
 * posts back through a Handler. setAuthorizedUser is the only method that writes storedUser and
 * the flows, and getAuthToken and isLoggedIn pick the OAuth manager or the stored token by mode.
 */
package ru.renritec.rutubecore.manager.auth

import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.oauth.manager.OAuthEvent
import ru.renritec.oauth.manager.OAuthLogoutListener
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.model.AuthorizationVisibilityParams
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialRequest
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse.PhoneStateType
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.rutubecore.utils.configureRenritecImageUrl

/**
 * Constructing this reads the secure store and may start a network request, so oauthMgr and
 * networkExecutor must be usable before it is built.
 */
class OAuthAuthorizationManager(
    private val prefs: Prefs,
    private val appConfig: AppConfig,
    private val networkExecutor: RtNetworkExecutor,
    internal val oauthMgr: OAuthManager
) : AuthorizationManager {
    companion object {
        private const val AUTHORIZED_USER = "AUTHORIZED_USER"
    }

    /**
     * The log tag is the interface's simple name, not this class's.
     */
    private val tag by lazy { AuthorizationManager::class.java.simpleName }
    private var retryDisposable: AtomicReference<Disposable>? = null
    /**
     * These hold the ids returned by networkExecutor.execute, wrapped in AtomicLong, and each is
     * reset to null by its own request's callback.
     */
    private var userInfoMainRequestId: AtomicLong? = null
    private var userInfoExtraRequestId: AtomicLong? = null

    internal val gson = Gson()
    internal val listeners = ArrayList<AuthorizationChangeListener>()

    /**
     * loadUser runs during property initialization and uses gson and oauthMgr, so gson must stay
     * declared above this line or it would still be null here.
     */
    private val authorizedUserFlow: MutableStateFlow<AuthorizedUser?> =
        MutableStateFlow(loadUser())

    /**
     * A user whose userId is null maps to null here, so a token-only user from setTokenForUser
     * shows no shared user until the visitor reply fills in the id.
     */
    private val sharedUserFlow = MutableStateFlow(authorizedUserFlow.value.toSharedUser())

    /**
     * The state is Authorized for any non-null user, whether or not it has a userId.
     */
    private val authorizationStateFlow = MutableStateFlow<AuthorizationState>(
        if (authorizedUserFlow.value != null) AuthorizationState.Authorized(false, false) else AuthorizationState.NonAuthorized()
    )

    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * storedUser backs authorizedUserValue and starts equal to the flow's value.
     */
    private var storedUser: AuthorizedUser? = authorizedUserFlow.value

    /**
     * Only setTokenForUser changes this flag, setting it to true, and logout leaves it set, so
     * later token checks keep going to oauthMgr.
     */
    private val isOAuth = AtomicBoolean(prefs.isNewOAuthFlagSetAlready())

    /**
     * The list is used only as the monitor for the synchronized blocks around starting requests,
     * and nothing is added to it.
     */
    private val userInfoLock = Collections.synchronizedList(ArrayList<Int>())
    /**
     * The single-thread scheduler only times retry delays, and the real work is posted to handler.
     */
    private val innerScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * This counts scheduled retries and is reset to 0 on a successful reply or when retrying gives
     * up.
     */
    internal val requestCounter = AtomicInteger(0)
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager, and
     * retries run there.
     */
    private val handler = Handler()

    private val REQ_LMIT = 4

    init {
        // The OAuth manager calls setTokenForUser with the new token, so user info is fetched
        // after every OAuth sign-in.
        oauthMgr.setExtraStep(::setTokenForUser)
        if (authorizedUserValue == null) {
            val oldToken = prefs.loadOldAuthToken()
            // An old token becomes a user with userId 0 and a placeholder email, and it is saved
            // but not refreshed from the server.
            if (oldToken != null) {
                setAuthorizedUser(
                    AuthorizedUser(
                        userId = 0L,
                        token = oldToken,
                        email = "unknownUser@mail.renritec"
                    )
                )
                oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(authorizedUserValue))
            }
        } else {
            // A stored user is refreshed in the background, and the outcome is ignored.
            authorizedUserValue?.let { user ->
                updateUserInfo(user) { _, _ -> }
            }
        }
    }

    // Blocks the calling thread until the linked phone number has been fetched.
    internal fun getExtraUserParams(oldUser: AuthorizedUser?): String? {
        // The response callback fills these on another thread, and the latch makes this thread
        // wait for it.
        val extraRef = AtomicReference<String?>(null)
        val extraLatch = CountDownLatch(1)

        synchronized(userInfoLock) {
            // With no old user or no id, the literal "wut" is sent as the id.
            val userId = oldUser?.userId?.toString() ?: "wut"

            userInfoExtraRequestId = networkExecutor.execute(
                RtLinkedSocialRequest(userId)
            ) { response: RtLinkedSocialResponse? ->
                extraRef.set(response?.items?.find { it.net?.name == RtAvailableSocialNets.phone }?.uid)
                userInfoExtraRequestId = null
                extraLatch.countDown()
            }.let { AtomicLong(it) }
        }
        try {
            // There is no timeout, so this waits until the callback fires.
            extraLatch.await()
        } catch (e: InterruptedException) {
            // An interrupt is turned into an unchecked exception, which updateUserInfo's thread
            // then drops.
            throw RuntimeException("unexpected interrupt")
        }
        return extraRef.get()
    }


    private fun loadUser(): AuthorizedUser? {
        // Migration runs first so that a user kept only in prefs is found by the read below.
        migrateUser()

        return if (oauthMgr.secureStore.getValue(AUTHORIZED_USER) != null) {
            gson.fromJson(oauthMgr.secureStore.getValue(AUTHORIZED_USER), AuthorizedUser::class.java)
        } else {
            null
        }
    }

    private fun migrateUser() {
        // This runs only while the secure store has no user and prefs still has one, and clearing
        // prefs afterwards keeps it from running again.
        if (oauthMgr.secureStore.containsValue(AUTHORIZED_USER) == false &&
            prefs.isUserExists()
        ) {
            val user = prefs.loadUser()
            oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(user))
            prefs.clearUser()
        }
    }

    // Retries the user info request with a linearly growing delay, at most REQ_LMIT + 1 times.
    internal fun retry(
        user: AuthorizedUser,
        onFinish: (Boolean, String) -> Unit,
        responseCode: String?,
        forceEnd: Boolean = false
    ) {
        retryDisposable = null
        // With REQ_LMIT 4 the counter reaches 5 after five scheduled retries, so the next failure
        // ends with false and the response code, or "" when there is none. A cancelled request
        // sets forceEnd and ends at once.
        if (requestCounter.get() > REQ_LMIT || forceEnd) {
            requestCounter.set(0)
            onFinish(
                false,
                responseCode ?: ""
            )
        } else {
            // Counter 0 gives a 1000 ms delay and counter 4 gives 5000 ms, so the five waits total
            // 15 s.
            val delay = ((requestCounter.incrementAndGet()) * 1000).toLong()
            retryDisposable =
                innerScheduler.scheduleDirect(
                    {
                        // The retry is posted to the handler's thread, and updateUserInfo then
                        // starts a new worker thread of its own.
                        handler.post {
                            updateUserInfo(user, onFinish)
                        }
                    },
                    delay,
                    TimeUnit.MILLISECONDS
                ).let { AtomicReference(it) }
        }
    }

    internal fun setTokenForUser(token: String?, onFinish: (Boolean, String) -> Unit) {
        try {
            // A failure to save the flag is only logged, and the OAuth switch still happens in
            // memory.
            prefs.saveNewOAuthFlag()
        } catch (ex1: Exception) {
            Log.e(tag, ex1.message ?: "$ex1")
        }
        networkExecutor.clearCache()

        isOAuth.set(true)
        // Only the token is known here, and updateUserInfoInner fills userId and email from the
        // visitor reply.
        val user = AuthorizedUser(
            userId = null,
            token = token,
            email = null
        )
        updateUserInfo(user, onFinish)
    }

    private fun updateUserInfo(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit) {
        // Nothing awaits this latch, so the caller returns at once, and any exception from the
        // inner call is swallowed.
        val latch = CountDownLatch(1)
        Thread {
            try {
                updateUserInfoInner(user, onFinish)
            } catch (e: Exception) {
            } finally {
                latch.countDown()
            }
        }.start()
    }

    private fun updateUserInfoInner(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit) {
        val oldUser = authorizedUserValue
        // The new user is set before the request, so in token mode getAuthToken already sends the
        // new token with the visitor request.
        setAuthorizedUser(user)
        val latch = CountDownLatch(1)

        synchronized(userInfoLock) {
            userInfoMainRequestId = networkExecutor.execute(
                VisitorRequest(false),
                object : AbstractRequestListener<VisitorResponse>() {
                    override fun onAfterRequest(response: VisitorResponse?) {
                        userInfoMainRequestId = null
                    }

                    // The latch is released before retrying so the waiting thread can end, and a
                    // cancelled request ends the retries without another attempt.
                    override fun onError(response: VisitorResponse) {
                        latch.countDown()
                        retry(
                            user, onFinish,
                            "${response.code}",
                            response.exception is RequestCancelledException
                        )
                    }

                    override fun onSuccess(response: VisitorResponse) {
                        // A reply counts only when it succeeds and carries an id, and anything
                        // else is retried with forceEnd false.
                        if (response.isSuccess() && response.id != null) {
                            when (response.getPhoneStateType()) {
                                PhoneStateType.OK -> {
                                    setAuthorizedUser(
                                        AuthorizedUser(
                                            userId = user.userId ?: response.id,
                                            token = user.token,
                                            email = user.email ?: response.email,
                                            avatarUrl = response.avatarUrl,
                                        )
                                    )
                                    oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(authorizedUserValue))
                                    listeners.forEach {
                                        it.onAuthChanged(oldUser, authorizedUserValue)
                                    }
                                }
                                PhoneStateType.MIGRATED -> {
                                    setAuthorizedUser(
                                        AuthorizedUser(
                                            userId = user.userId ?: response.id,
                                            token = user.token,
                                            email = user.email ?: response.email,
                                            linkedPhone = getExtraUserParams(user),
                                            avatarUrl = response.avatarUrl,
                                        )
                                    )
                                    oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(authorizedUserValue))
                                    listeners.forEach {
                                        // For migrated and unknown phone states, listeners get
                                        // null as the old user, while the OK state passes the user
                                        // that was set before this update.
                                        it.onAuthChanged(null, authorizedUserValue)
                                    }
                                }
                                null -> {
                                    setAuthorizedUser(
                                        AuthorizedUser(
                                            userId = user.userId ?: response.id,
                                            token = user.token,
                                            email = user.email ?: response.email,
                                            avatarUrl = response.avatarUrl,
                                        )
                                    )
                                    oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(authorizedUserValue))
                                    listeners.forEach {
                                        it.onAuthChanged(null, authorizedUserValue)
                                    }
                                }
                                else -> {
                                }
                            }

                            requestCounter.set(0)
                            onFinish(true, "")
                        } else {
                            retry(user, onFinish, "${response.code}", false)
                        }
                        latch.countDown()
                    }
                }
            ).let { AtomicLong(it) }
        }
        try {
            latch.await()
        } catch (e: InterruptedException) {
            throw RuntimeException("unexpected interrupt")
        }
    }

    override fun addListener(listener: AuthorizationChangeListener) {
        listeners.add(listener)
    }

    override fun getAuthToken(): String? {
        return if (appConfig.authorizationSupported()) {
            if (isOAuth.get()) {
                // OAuth mode sends the OAuth manager's access token as Bearer, token mode sends
                // the stored token as Token, and either gives null when there is no token or when
                // authorization is not supported.
                oauthMgr.getAccessToken()?.let { "Bearer $it" }
            } else {
                authorizedUserValue?.token?.let { "Token $it" }
            }
        } else null
    }

    override fun hasAuthToken(): Boolean {
        return isLoggedIn()
    }

    override fun isLoggedIn(logRuPass: Boolean): Boolean {
        // logRuPass is not used, and the answer depends only on the mode.
        return if (isOAuth.get()) {
            oauthMgr.isAuthorized
        } else {
            authorizedUserValue?.token != null
        }
    }

    override fun logout(postAction: (() -> Unit)?) {
        val oldUser = authorizedUserValue
        // The local user and the stored JSON are cleared before the OAuth logout starts, whatever
        // its outcome.
        setAuthorizedUser(null)
        oauthMgr.secureStore.saveValue(AUTHORIZED_USER, null)
        networkExecutor.clearCache()

        if (isOAuth.get()) {
            oauthMgr.logout(object : OAuthLogoutListener {
                // In OAuth mode, listeners and postAction run only when the OAuth manager reports
                // a successful logout.
                override fun onSuccess(repo: OAuthManager, event: OAuthEvent) {
                    super.onSuccess(repo, event)
                    listeners.forEach {
                        it.onAuthChanged(oldUser, authorizedUserValue)
                    }
                    postAction?.invoke()
                }

            })
        } else {
            // The user is already null here, so this is true only when the old user had an id, and
            // logging out a user without an id skips postAction.
            val userChanged = authorizedUserValue?.userId != oldUser?.userId
            listeners.forEach {
                it.onAuthChanged(oldUser, authorizedUserValue)
            }
            if (userChanged) {
                postAction?.invoke()
            }
        }
    }

    override fun refreshAuthToken() {
        if (isOAuth.get()) {
            // In token mode there is nothing to refresh, and the call does nothing.
            oauthMgr.setNeedToChange()
        }
    }

    override fun removeListener(listener: AuthorizationChangeListener) {
        listeners.remove(listener)
    }

    fun setAuthorizationParams(params: AuthorizationVisibilityParams) {
        oauthMgr.setAuthorizationParams(params)
    }

    override fun updateAvatarUrl(avatarUrl: String?) {
        // A null avatarUrl clears the avatar, and a non-null one is sized to S. With no current
        // user, null is stored.
        val user = this.authorizedUserValue?.let {
            AuthorizedUser(
                userId = it.userId,
                token = it.token,
                email = it.email,
                linkedPhone = it.linkedPhone,
                avatarUrl = avatarUrl?.configureRenritecImageUrl(RenritecImageSize.S)
            )
        }
        setAuthorizedUser(user)
        oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(user))
    }

    override val authorizationState: StateFlow<AuthorizationState>
        get() = authorizationStateFlow.asStateFlow()

    override val currentUser: StateFlow<AuthorizedUser?>
        get() = authorizedUserFlow.asStateFlow()

    override val authorizedUser: StateFlow<ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser?>
        get() = sharedUserFlow.asStateFlow()

    override val authorizedUserValue: AuthorizedUser?
        get() = storedUser

    override suspend fun isLoggedInSuspend(): Boolean = isLoggedIn()

    // The channel is the user's own when its URL (or id) ends with the user's id.
    override fun isOwnAccount(channelUrl: String): Boolean =
        authorizedUserValue?.userId?.let { channelUrl.trimEnd('/').substringAfterLast('/') == it.toString() } ?: false

    override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) {
        val user = authorizedUserValue?.let {
            // Unlike updateAvatarUrl, a null argument here keeps the current value.
            it.copy(userName = name ?: it.userName, avatarUrl = avatarUrl?.configureRenritecImageUrl(RenritecImageSize.S) ?: it.avatarUrl)
        }
        setAuthorizedUser(user)
        oauthMgr.secureStore.saveValue(AUTHORIZED_USER, gson.toJson(user))
    }

    // This manager has no logout of its own making: nothing is sent.
    override fun observeOnUnexpectedLogoutEvent(): Flow<Unit> = emptyFlow()

    /**
     * storedUser and the flows are always set together, so authorizedUserValue, currentUser and
     * the multiplatform user and state agree.
     */
    fun setAuthorizedUser(value: AuthorizedUser?) {
        storedUser = value
        authorizedUserFlow.value = value
        sharedUserFlow.value = value.toSharedUser()
        authorizationStateFlow.value = if (value != null) AuthorizationState.Authorized(false, false) else AuthorizationState.NonAuthorized()
    }
}

// The multiplatform form of a signed-in user (one with a user id).
private fun AuthorizedUser?.toSharedUser() = this?.userId?.let {
    // A missing userName becomes an empty string.
    ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser(it, userName.orEmpty(), avatarUrl, null, linkedPhone)
}
