/*
 * Keeps the signed-in user and the authorization mode, and gives the network layer its auth header
 * through RtAuthDelegate. On creation it moves a user saved in Prefs into the OAuth secure store
 * under AUTHORIZED_USER, loads it back as JSON, and falls back to an old saved token. When OAuth
 * sign-in finishes, or a user is set, a worker thread blocks on a visitor request. The response is
 * merged into the user, saved again and announced to the listeners. Failed requests are retried
 * with a growing delay that is shared through retryCount, and the caller's callback gets the final
 * outcome.
 */
package ru.renritec.app.manager.auth

import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import ru.renritec.rutubecore.config.AppConfig
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.oauth.manager.OAuthEvent
import ru.renritec.oauth.manager.OAuthException
import ru.renritec.oauth.manager.OAuthLogoutListener
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.model.AuthorizationVisibilityParams
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialRequest
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse.PhoneStateType
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Secure-store key under which the current user is kept as Gson JSON; logout writes null to it.
 */
private const val AUTHORIZED_USER = "AUTHORIZED_USER"

/**
 * Manager that handles all authorization related stuff.
 */
class AuthorizationManager(
    private val prefs: Prefs,
    private val appConfig: AppConfig,
    private val networkExecutor: RtNetworkExecutor,
    private val oauthManager: OAuthManager
) : RtAuthDelegate {
    private val gson = Gson()
    /**
     * The user read by every getter; network callbacks and worker threads overwrite it after each
     * visitor response.
     */
    private var currentUser: AuthorizedUser?
    private val tag by lazy { AuthorizationManager::class.java.simpleName }
    /**
     * Notified through onAuthChanged with an old and a new user after each stored change and on
     * logout.
     */
    private val authListeners: MutableList<AuthorizationChangeListener> =
        mutableListOf()
    /**
     * True once the OAuth flow has been completed on this install, as read from the Prefs flag. It
     * picks between the OAuth token and the older token held in currentUser for every auth check.
     */
    private val authorized: AtomicBoolean
    private var visitorRequestId: AtomicLong? = null
    private var linkedRequestId: AtomicLong? = null
    /**
     * Used only as a monitor, so the visitor and linked-social requests are issued one at a time.
     */
    private val userInfoLock = Collections.synchronizedList(mutableListOf<Int>())
    val user: AuthorizedUser?
        get() = currentUser


    init {
        // A user held only in Prefs is copied into the secure store and then cleared from Prefs,
        // so from here on the store is the only source.
        if (oauthManager.secureStore.containsValue(AUTHORIZED_USER) == false && prefs.isUserExists()) {
//if prefs has user, but cache don't
            oauthManager.secureStore.saveValue(
                AUTHORIZED_USER,
                gson.toJson(prefs.loadUser())
            )
            prefs.clearUser()
        }
        // Reading before the authorized flag is set means currentUser may hold an older-format
        // token even when OAuth is active.
        currentUser = if (oauthManager.secureStore.getValue(AUTHORIZED_USER) != null) {
            gson.fromJson(
                oauthManager.secureStore.getValue(AUTHORIZED_USER),
                AuthorizedUser::class.java
            )
        } else {
            null
        }

        //handle user login state
        authorized = AtomicBoolean(prefs.isNewOAuthFlagSetAlready())
        // OAuthManager calls this step with the new token and a completion function; the function
        // gets (true, "") or (false, error code) from updateUserInfo.
        oauthManager.setExtraStep { token: String?, function: (Boolean, String) -> Unit ->
            setTokenForUser(
                token,
                function
            )
        }
        if (currentUser == null) {
            // Used only when nothing is stored. The older token is wrapped with userId 0 and a
            // fixed email, and saved in the new format so the next start loads it as a normal
            // user.
            prefs.loadOldAuthToken()?.let {
                //используем для совместимости старый токен в новом формате
                currentUser = AuthorizedUser(0, it, "unknownUser@mail.example")
                oauthManager.secureStore.saveValue(
                    AUTHORIZED_USER,
                    gson.toJson(currentUser)
                )
            }
        } else {
            // A stored user is refreshed from the server in the background with a callback that
            // ignores the result.
            updateUserInfoAsync(currentUser!!) { _: Boolean, _: String -> }
        }
    }


    /**
     * Returns null when the app config has authorization turned off. Otherwise an OAuth token
     * becomes "Bearer <token>" and an older token becomes "Token <token>", and a missing token
     * gives null in either mode.
     */
    override fun getAuthToken(): String? {
        return if (appConfig.authorizationSupported()) {
            if (authorized.get()) {
                val oauthToken =
                    oauthManager.getAccessToken()
                oauthToken?.let { "Bearer $it" }
            } else {
                currentUser?.token?.let { "Token $it" }
            }
        } else null
    }

    /**
     * In OAuth mode the answer comes from OAuthManager, otherwise it only checks that currentUser
     * has a token.
     */
    fun isAuthorized(): Boolean {
        return if (authorized.get()) {
            oauthManager.isAuthorized
        } else {
            currentUser?.token != null
        }
    }

    fun setAuthParams(params: AuthorizationVisibilityParams) {
        oauthManager.setAuthorizationParams(params)
    }

    override fun hasAuthToken(): Boolean = isAuthorized()

    /**
     * Only OAuth tokens are marked for renewal; in the older mode this does nothing.
     */
    override fun refreshAuthToken() {
        if (authorized.get()) {
            oauthManager.setNeedToChange()
        }
    }

    private fun setTokenForUser(
        param: String?,
        function: (Boolean, String) -> Unit
    ) {
        try {
            // A failure to save the flag is only logged, so the mode still switches for the
            // current session.
            prefs.saveNewOAuthFlag()
        } catch (ex: Exception) {
            Log.e(tag, ex.message)
        }
        // Set before the visitor request, so from this point getAuthToken and isAuthorized use
        // OAuth. The new user has only a token; its id and email come from the response.
        authorized.set(true)
        updateUserInfoAsync(
            AuthorizedUser(null, param, null), function
        )
    }

    /**
     * Runs on a worker thread and blocks until the visitor response arrives or fails. Any retry is
     * scheduled separately, so this call returns before the retry's result comes in.
     */
    private fun updateUserInfo(
        newUser: AuthorizedUser,
        function: (Boolean, String) -> Unit
    ) {
        val user: AuthorizedUser = newUser
        // Captured before currentUser is replaced, so the OK branch can report the user as it was
        // before this update.
        val oldUser = currentUser
        // The new token is visible to getters right away, before the server has confirmed it.
        currentUser = user
        val latch =
            CountDownLatch(1)
        synchronized(userInfoLock) {
            AtomicLong(
                networkExecutor.execute(
                    VisitorRequest(false),
                    object : AbstractRequestListener<VisitorResponse>() {
                        override fun onAfterRequest(rs: VisitorResponse?) {
                            visitorRequestId = null
                        }

                        // The latch is released first so the blocked worker thread ends. A
                        // cancelled request skips the retries and goes straight to the callback.
                        override fun onError(rs: VisitorResponse) {
                            latch.countDown()
                            val requestCancelled = rs.exception is RequestCancelledException
                            scheduleRetry(user, function, rs.code.toString(), requestCancelled)
                        }

                        override fun onSuccess(rs: VisitorResponse) {
                            // A response that is not successful or has no id is retried like a
                            // network error, and the latch is still released at the end of this
                            // method.
                            if (!rs.isSuccess() || rs.id == null) {
                                scheduleRetry(user, function, rs.code.toString())
                            } else {
                                // Each accepted branch keeps the id and email the user already had
                                // and fills only the missing ones from the response. With no phone
                                // state the listeners get null as the old user.
                                if (rs.getPhoneStateType() == null) {
                                    currentUser = AuthorizedUser(
                                        user.userId ?: rs.id, user.token,
                                        user.email ?: rs.email
                                    )
                                    oauthManager.secureStore.saveValue(
                                        AUTHORIZED_USER,
                                        gson.toJson(currentUser)
                                    )

                                    authListeners.forEach {
                                        it.onAuthChanged(null, currentUser)
                                    }
                                } else {
                                    when (rs.getPhoneStateType()) {
                                        PhoneStateType.OK -> {
                                            currentUser = AuthorizedUser(
                                                user.userId ?: rs.id, user.token,
                                                user.email ?: rs.email
                                            )
                                            oauthManager.secureStore.saveValue(
                                                AUTHORIZED_USER,
                                                gson.toJson(currentUser)
                                            )
                                            authListeners.forEach {
                                                it.onAuthChanged(oldUser, currentUser)
                                            }
                                        }
                                        // fetchPhoneUid blocks this callback until the
                                        // linked-social response arrives, and the resulting phone
                                        // uid is stored in the new user.
                                        PhoneStateType.MIGRATED -> {
                                            currentUser =
                                                AuthorizedUser(
                                                    user.userId ?: rs.id,
                                                    user.token,
                                                    user.email
                                                        ?: rs.email,
                                                    fetchPhoneUid(user))
                                            oauthManager.secureStore.saveValue(
                                                AUTHORIZED_USER,
                                                gson.toJson(currentUser)
                                            )
                                            authListeners.forEach {
                                                it.onAuthChanged(null, currentUser)
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // A success resets the shared retry counter so a later failure
                                // starts again at a one-second delay.
                                retryCount.set(0)
                                function(true, "")
                            }
                            latch.countDown()
                        }
                    })
            )
        }
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // An interrupt is rethrown unchecked. updateUserInfoAsync catches it, so the callback
            // is not called in that case.
            throw RuntimeException("unexpected interrupt")
        }
    }

    /**
     * The local user is cleared and the store entry set to null before any logout call, so getters
     * report logged out right away.
     */
    fun logout(callback: (() -> Unit)?) {
        val oldUser =
            currentUser
        currentUser = null
        oauthManager.secureStore.saveValue(
            AUTHORIZED_USER,
            null
        )
        if (authorized.get()) {
            // In OAuth mode the listeners and the callback run only after OAuthManager reports
            // success; on failure nothing is notified.
            oauthManager.logout(object : OAuthLogoutListener {
                override fun onFailure(
                    oAuthManager: OAuthManager,
                    oAuthEvent: OAuthEvent,
                    oAuthException: OAuthException
                ) {
                }

                override fun onSuccess(
                    oAuthManager: OAuthManager,
                    oAuthEvent: OAuthEvent
                ) {
                    authListeners.forEach {
                        it.onAuthChanged(oldUser, currentUser)
                    }
                    callback?.invoke()
                }
            })
        } else {
            // Because currentUser is now null, this is true only if the old user had a non-null
            // userId. For example, userId 5 invokes the callback, while no user or userId null
            // skips it; the listeners are notified either way.
            val userChanged = currentUser?.userId != oldUser?.userId
            authListeners.forEach {
                it.onAuthChanged(oldUser, currentUser)
            }
            if (userChanged) {
                callback?.invoke()
            }
        }
    }

    fun addAuthListener(listener: AuthorizationChangeListener) {
        authListeners.add(listener)
    }

    fun removeAuthListener(listener: AuthorizationChangeListener) {
        authListeners.remove(listener)
    }

    // The forms the screens call: the listener calls, the user, the login check, and a user signed in with a token
    // (its account fetched, stored and announced as a new token's is).
    fun addListener(listener: AuthorizationChangeListener) = addAuthListener(listener)

    fun removeListener(listener: AuthorizationChangeListener) = removeAuthListener(listener)

    val authorizedUser: AuthorizedUser?
        get() = currentUser

    val isLoggedIn: Boolean
        get() = isAuthorized()

    /**
     * Runs the same background visitor fetch as a new OAuth token, and by default ignores the
     * result.
     */
    fun setUser(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit = { _, _ -> }) = updateUserInfoAsync(user, onFinish)

    /**
     * Looks up the linked social nets of the user, using the response id if the user has none and
     * a literal string if neither exists. The uid of the phone entry is stored with the merged
     * user, and the listeners are notified with the passed user as the old one.
     */
    private fun getExtraUserParams(
        user: AuthorizedUser?,
        response: VisitorResponse?
    ) {
        networkExecutor.execute(
            RtLinkedSocialRequest(
                user?.userId?.toString() ?: response?.id?.toString() ?: "wut"
            )
        ) { rs: RtLinkedSocialResponse? ->
            val phoneUid = rs?.items?.firstOrNull { it.net?.name == RtAvailableSocialNets.phone }
            currentUser = AuthorizedUser(
                user?.userId ?: response?.id, user?.token,
                user?.email ?: response?.email, phoneUid?.uid
            )
            oauthManager.secureStore.saveValue(
                AUTHORIZED_USER,
                gson.toJson(currentUser)
            )
            authListeners.forEach {
                it.onAuthChanged(user, currentUser)
            }
        }
    }

    /**
     * Shared by every pending update, so retries started from different calls add to one count.
     */
    private var retryCount: AtomicInteger =
        AtomicInteger(0)
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that built this
     * manager.
     */
    private val handler = Handler()
    /**
     * Retry delays run on this one dedicated thread and then hand off to the handler.
     */
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private val maxRetries = 4

    /**
     * The delay is the new count in seconds. Starting from 0, failures wait 1, 2, 3, 4 and then 5
     * seconds; at the next failure the count is 5 > 4, so the callback gets (false, code) and the
     * count resets. A cancelled request reports at once, and a null code is passed as "".
     */
    private fun scheduleRetry(
        user: AuthorizedUser,
        function: (Boolean, String) -> Unit,
        responseErrCode: String?,
        requestCancelledException: Boolean = false
    ) {
        val passNetworkExceptionToSubscriber =
            retryCount.get() > maxRetries || requestCancelledException
        if (passNetworkExceptionToSubscriber) {
            retryCount.set(0)
            function(false, responseErrCode ?: "")
        } else {
            val delayMillis = retryCount.incrementAndGet().toLong() * 1000
            val disposable: AtomicReference<Disposable> =
                AtomicReference()
            disposable.set(
                scheduler.scheduleDirect(
                    RetryTask(user, function),
                    delayMillis,
                    TimeUnit.MILLISECONDS
                )
            )
        }
    }

    /**
     * Each call starts a new thread that runs the blocking update. Exceptions from it are caught
     * and dropped, and the latch is released but never awaited, so the caller does not wait.
     */
    private fun updateUserInfoAsync(
        user: AuthorizedUser,
        function: (Boolean, String) -> Unit
    ) {
        val latch =
            CountDownLatch(1)
        val thread = Thread(Runnable {
            try {
                updateUserInfo(user, function)
            } catch (e: Exception) {
            } finally {
                latch.countDown()
            }
        })
        thread.start()
    }

    /**
     * Blocks the calling thread until the linked-social response arrives and returns the uid of
     * the phone entry. It returns null when there is no response, no items or no phone entry.
     */
    private fun fetchPhoneUid(user: AuthorizedUser?): String? {
        val phoneUid: AtomicReference<String?> =
            AtomicReference()
        val latch =
            CountDownLatch(1)
        synchronized(userInfoLock) {
            AtomicLong(
                networkExecutor.execute(
                    RtLinkedSocialRequest(
                        user?.userId?.toString() ?: "wut"
                    )
                ) { rs: RtLinkedSocialResponse? ->
                    val linkedItem =
                        rs?.items?.firstOrNull { it.net?.name == RtAvailableSocialNets.phone }
                    phoneUid.set(linkedItem?.uid)
                    linkedRequestId = null
                    latch.countDown()
                })
        }
        try {
            latch.await()
        } catch (e: InterruptedException) {
            throw RuntimeException("unexpected interrupt")
        }
        return phoneUid.get()
    }

    /**
     * Runs on the retry scheduler's thread when the delay ends, and posts to the handler's Looper.
     * That thread then starts a new background update with the same user and callback.
     */
    private inner class RetryTask(
        private val user: AuthorizedUser,
        private val function: (Boolean, String) -> Unit
    ) : Runnable {
        override fun run() {
            handler.post(RetryPostTask())
        }

        private inner class RetryPostTask : Runnable {
            override fun run() {
                updateUserInfoAsync(user, function)
            }
        }
    }

    /**
     * Handles a visitor response given as a plain function. A null, failed or id-less response
     * reports (false, code), and a null response gives the code text "null".
     */
    private inner class UpdateUserInfo2Callback(
        private val user: AuthorizedUser,
        private val oldUser: AuthorizedUser,
        private val onFinish: (Boolean, String) -> Unit
    ) : (VisitorResponse?) -> Unit {
        override fun invoke(response: VisitorResponse?) {
            if (response == null || !response.isSuccess() || response.id == null) {
                onFinish(false, response?.code.toString())
            } else {
                // The phone state text is uppercased to match the enum, so "migrated" becomes
                // MIGRATED. An unknown name is logged and treated as OK, and a missing state stays
                // null.
                val phoneStateType = try {
                    response.phoneState?.let { PhoneStateType.valueOf(it.uppercase()) }
                } catch (ex: Exception) {
                    Log.d(tag, ex.toString())
                    PhoneStateType.OK
                }
                if (phoneStateType == null) {
                    currentUser = AuthorizedUser(
                        user.userId ?: response.id, user.token,
                        user.email ?: response.email
                    )
                    oauthManager.secureStore.saveValue(
                        AUTHORIZED_USER,
                        gson.toJson(currentUser)
                    )
                    authListeners.forEach {
                        it.onAuthChanged(null, currentUser)
                    }
                } else {
                    when (phoneStateType) {
                        PhoneStateType.OK -> {
                            currentUser = AuthorizedUser(
                                user.userId ?: response.id, user.token,
                                user.email ?: response.email
                            )
                            oauthManager.secureStore.saveValue(
                                AUTHORIZED_USER,
                                gson.toJson(currentUser)
                            )
                            authListeners.forEach {
                                it.onAuthChanged(oldUser, currentUser)
                            }
                        }
                        // Here the stored user and the listeners are updated later by the
                        // linked-social callback, while onFinish below already reports success.
                        PhoneStateType.MIGRATED -> getExtraUserParams(user, response)
                        else -> {
                        }
                    }
                }
                onFinish(true, "")
            }
        }
    }

    /**
     * Callbacks that ignore both the success flag and the message.
     */
    private object UpdateUserInfoCallback : (Boolean, String) -> Unit {
        override fun invoke(success: Boolean, message: String) {
        }
    }

    private object SetUserCallback : (Boolean, String) -> Unit {
        override fun invoke(success: Boolean, message: String) {
        }
    }
}
