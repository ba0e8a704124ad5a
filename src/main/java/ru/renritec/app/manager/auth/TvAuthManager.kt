/*
 * Manages a TV user's sign-in state: it keeps the stored user and token, refreshes the token,
 * loads the visitor profile, and acts as the network executor's auth delegate that adds bearer
 * headers. A refresh goes from invalidateRefreshToken to updateRefreshToken, and the response is
 * turned into a new AuthorizedUser. Assigning that user persists it, starts a profile fetch and
 * notifies listeners. updateUserInfo runs a blocking visitor request on its own thread and retries
 * failures through retry with growing delays. All retry paths share requestCounter, and
 * userInfoLock guards the ids of in-flight requests that cancelUserInfo cancels.
 */
package ru.renritec.app.manager.auth

import android.os.Handler
import android.util.Log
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
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.RtTVAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtTVNetworkExecutorAlter
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialRequest
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialResponse
import ru.renritec.rutubeapi.network.request.tv.refresh.RefreshTokenRequest
import ru.renritec.rutubeapi.network.request.tv.refresh.RefreshTokenResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

class TvAuthManager(
    private val networkExecutor: RtNetworkExecutor,
    private val userStore: TvUserStore) : RtTVAuthDelegate {

    /**
     * Computed on first use, which here is only the error log in cancelUserInfo.
     */
    private val TAG by lazy { TvAuthManager::class.java.simpleName }
    /**
     * Retry paths compare with <=, so counter values 0 through 4 each schedule a retry. Delays are
     * 1 s, 2 s, 3 s, 4 s and 5 s, and when the counter reaches 5 the path gives up.
     */
    private val REQ_LMIT = 4
    /**
     * Retry delays are counted on this single thread, and each retry is then posted to handler.
     */
    private val innerScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * Holds the pending delayed retry from retry so that cancelUserInfo can dispose it.
     */
    private var retryDisposable: AtomicReference<Disposable>? = null
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be created on a thread that has one.
     */
    private val handler = Handler()

    /**
     * Non-null while a token refresh is in flight; updateRefreshToken throws rather than start a
     * second refresh.
     */
    private var refreshTokenRequestId: Long? = null
    private var visitorRequestId: Long? = null

    /**
     * While set, isAuthorized reports false whatever token is stored; the next refresh response
     * clears it.
     */
    private var authorizationException: Exception? = null

    /**
     * True from the start of a token refresh until its response is handled; getAuthToken pauses
     * while it is set.
     */
    private var isRefreshing = AtomicBoolean(false)
    private var isRefreshingUsr = AtomicBoolean(false)
    /**
     * The ids of the in-flight visitor and linked-account requests, set under userInfoLock and
     * read by cancelUserInfo.
     */
    private var userInfoMainRequestId: AtomicLong? = null
    private var userInfoExtraRequestId: AtomicLong? = null
    /**
     * Only used as the monitor for synchronized blocks.
     */
    private val userInfoLock = Collections.synchronizedList(ArrayList<Int>())
    /**
     * Shared by refreshUserProfile, retry and the callback class, so one path's increments and
     * resets move the count for the others too.
     */
    private val requestCounter = AtomicInteger(0)

    /**
     * The getter reads the store on every access, but the setter compares against the backing
     * field. An equal assignment is skipped; any other value is persisted, a profile fetch starts,
     * and listeners receive the new value.
     */
    var authorizedUser: AuthorizedUser? = null
        get() = userStore.get()
        set(value) {
            if (field != value) {
                field = value
                userStore.put(field)
                refreshUserProfile()
                listeners.forEach { it.invoke(field) }
            }
        }

    /**
     * Listeners fire only on a change; null is assigned after retries run out or on logout.
     */
    var userInfo: VisitorResponse? = null
        set(value) {
            if (field != value) {
                field = value
                userInfoListeners.forEach { it.invoke(field) }
            }
        }
    /**
     * The last refresh response, successful or not; isAuthorized falls back to it when there is no
     * token.
     */
    var refreshTokenResponse: RefreshTokenResponse? = null

    init {
        // Registers itself only if the executor has no delegate yet, and installs the response
        // interceptor only for the RtTVNetworkExecutorAlter type.
        if (networkExecutor.getAuthDelegate() == null) {
            networkExecutor.setAuthDelegate(this)
            (networkExecutor as? RtTVNetworkExecutorAlter)?.responseInterceptor = RequestTokenRefresher(networkExecutor, this)
        }
        refreshUserProfile()
    }

    /**
     * Kotlin initializes properties in declaration order, so these lists are created after the
     * init block above has run.
     */
    private val listeners = arrayListOf<(AuthorizedUser?) -> Unit>()
    private val userInfoListeners = arrayListOf<(VisitorResponse?) -> Unit>()

    /**
     * Fetches the visitor profile and stores a successful response in userInfo. A failure
     * schedules another fetch with a growing delay, and userInfo becomes null once the limit is
     * passed; success does not reset requestCounter.
     */
    private fun refreshUserProfile() {
        visitorRequestId = networkExecutor.execute(
            VisitorRequest(false), { response: VisitorResponse? ->
            visitorRequestId = null
            if (response?.isSuccess() == true) {
                userInfo = response
            } else {
                if (requestCounter.get() <= REQ_LMIT) {
                    innerScheduler.scheduleDirect(
                        { handler.post { refreshUserProfile() } },
                        requestCounter.incrementAndGet() * 1000L,
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    userInfo = null
                }
            }
        })
    }

    /**
     * With a stored user this refreshes the token and then reloads user info, reporting the
     * combined result; with no stored user it reports false at once.
     */
    fun checkForRefreshOnStart(onFinish: (Boolean) -> Unit) {
        if (authorizedUser != null) {
            invalidateRefreshToken { state ->
                if (state) {
                    // By this point authorizedUser holds the refreshed token.
                    updateUserInfo(authorizedUser!!) { state, _ ->
                        onFinish.invoke(state)
                    }
                } else onFinish.invoke(false)
            }
        } else {
            onFinish.invoke(false)
        }
    }

    /**
     * A (Boolean, String) callback that ignores both arguments.
     */
    private class TvAuthManagerNoOpCallback : Function2<Boolean, String, Unit> {
        override fun invoke(p1: Boolean, p2: String) {
        }
    }

    /**
     * Handles a visitor response the same way as onSuccess in updateUserInfoInner, except that a
     * failure is retried on an io worker that calls updateUserInfo directly, without handler.
     */
    private class TvAuthManagerUpdateUserInfo2Callback(
        private val manager: TvAuthManager,
        private val oldUser: AuthorizedUser?,
        private val user: AuthorizedUser,
        private val onFinish: (Boolean, String) -> Unit) : Function1<VisitorResponse?, Unit> {

        override fun invoke(it: VisitorResponse?) {
            // Success needs both a successful response and a non-null visitor id.
            if (it != null && it.isSuccess() && it.id != null) {
                when (it.getPhoneStateType()) {
                    // A null or OK phone state rebuilds the user from the previously stored one
                    // with the new user's email; oldUser!! throws if nothing was stored.
                    null, VisitorResponse.PhoneStateType.OK -> manager.authorizedUser =
                        AuthorizedUser.combineParamsToNewUser(
                            oldUser!!, user.email
                        )
                    // This fetch is asynchronous, so onFinish(true) below runs before
                    // authorizedUser gets the phone number.
                    VisitorResponse.PhoneStateType.MIGRATED -> {
                        manager.getExtraUserParamsOld(user,
                            it.clubParams,
                            it.clubParamsEncrypted)
                    }
                    else -> {
                    }
                }

                manager.requestCounter.set(0)
                manager.unlockLogin()
                onFinish(true, "")
            } else {
                // Values 0 through 4 retry after 1 to 5 seconds; at 5 the counter is reset and the
                // response code is reported.
                if (manager.requestCounter.get() > 4) {
                    manager.requestCounter.set(0)
                    onFinish(false, "${it?.code}")
                    manager.unlockLogin()
                } else {
                    val delay = manager.requestCounter.incrementAndGet() * 1000L
                    Schedulers.io().createWorker().schedule({ manager.updateUserInfo(user, onFinish) }, delay, TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    /**
     * Exceptions thrown by the inner call are swallowed, in which case onFinish may never be
     * called.
     */
    fun updateUserInfo(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit) {
        val outerLatch = CountDownLatch(1)
        // The inner update blocks until the response arrives, so it runs on its own thread
        Thread {
            try {
                updateUserInfoInner(user, onFinish)
            } catch (e: Exception) {
            } finally {
                outerLatch.countDown()
            }
        }.start()
    }

    /**
     * Asynchronously looks up linked accounts and takes the uid of the one whose net name is phone
     * as the phone number. A fixed fallback string is sent when the user has no id.
     */
    @Deprecated(message = "will be deleted in next version if ok")
    private fun getExtraUserParamsOld(
        oldUser: AuthorizedUser?,
        club_params: String?,
        club_params_encrypted: String?) {
        networkExecutor.execute(RtLinkedSocialRequest(oldUser?.userId?.toString() ?: "wut"),
            { response: RtLinkedSocialResponse? ->
                val phone = response?.items?.firstOrNull { it?.net?.name == RtAvailableSocialNets.phone }?.uid

                authorizedUser = AuthorizedUser.combineParamsToNewUser(
                    oldUser!!, oldUser!!.email, phone)
            })
    }

    /**
     * forceEnd skips any remaining retries; updateUserInfoInner passes true when the request was
     * cancelled.
     */
    private fun retry(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit, responseCode: String?, forceEnd: Boolean = false) {
        retryDisposable = null
        if (requestCounter.get() <= REQ_LMIT && !forceEnd) {
            val delay = requestCounter.incrementAndGet() * 1000L
            // A counter of 2 becomes 3, giving a 3000 ms delay before updateUserInfo is posted to
            // handler.
            retryDisposable = AtomicReference(innerScheduler
                .scheduleDirect(
                    { handler.post { updateUserInfo(user, onFinish) } },
                    delay,
                    TimeUnit.MILLISECONDS))
        } else {
            // Giving up resets the counter so that the next run starts again from a 1 s delay.
            requestCounter.set(0)
            onFinish.invoke(false, responseCode ?: "")
            unlockLogin()
        }
    }

    /**
     * Only one refresh may be in flight at a time, and both outcomes clear isRefreshing and the
     * exception and then call onRefreshed.
     */
    private fun updateRefreshToken(refreshToken: String, onRefreshed: (Boolean) -> Unit) {
        if (refreshTokenRequestId == null) {
            isRefreshing.set(true)
            isRefreshingUsr.set(true)
            refreshTokenRequestId = networkExecutor.execute(
                RefreshTokenRequest("CLIENT_ID_PLACEHOLDER", "refresh_token", refreshToken),
                { response: RefreshTokenResponse? ->
                    refreshTokenRequestId = null
                    if (response?.isSuccess() == true) {
                        // Keeps userId and email and takes the new tokens. The expiry is now plus
                        // expires_in seconds, or 86400 s if absent, minus a 30 s margin;
                        // expires_in 3600 gives now + 3,570,000 ms.
                        authorizedUser = AuthorizedUser(
                            authorizedUser?.userId,
                            response?.access_token!!,
                            response?.refresh_token,
                            false,
                            System.currentTimeMillis() +
                                    (response?.expires_in?.toLong() ?: 24 * 60 * 60L) * 1000L -
                                    30 * 1000,
                            authorizedUser?.email
                        )
                        refreshTokenResponse = response
                    } else {
                        // A failed response is still kept, so isAuthorized sees a non-successful
                        // refresh.
                        refreshTokenResponse = response
                    }
                    authorizationException = null
                    isRefreshing.set(false)
                    onRefreshed(response?.isSuccess() == true)
                })
        } else {
            refreshTokenResponse = null
            // Until the in-flight refresh returns, isAuthorized reports false;
            // invalidateRefreshToken catches the throw.
            authorizationException = RuntimeException("Token already invalidated, executing request")
            throw authorizationException!!
        }
    }

    /**
     * Captures the current user before sending, then blocks on cd until onError or onSuccess
     * releases it.
     */
    private fun updateUserInfoInner(user: AuthorizedUser, onFinish: (Boolean, String) -> Unit) {
        val oldUser = authorizedUser
        val cd = CountDownLatch(1)

        synchronized(userInfoLock) {
            // The id is stored inside the lock so that cancelUserInfo never reads a half-started
            // request.
            userInfoMainRequestId = AtomicLong(networkExecutor.execute(VisitorRequest(false),
                object : AbstractRequestListener<VisitorResponse>() {
                    override fun onAfterRequest(response: VisitorResponse?) {
                        userInfoMainRequestId = null
                    }

                    override fun onError(response: VisitorResponse) {
                        // The latch is released before retrying, so the waiting thread ends and a
                        // retry runs on a fresh thread.
                        cd.countDown()
                        // A cancelled request ends retries at once instead of scheduling another
                        // attempt.
                        val isCancelled = response.exception is RequestCancelledException
                        retry(user, onFinish, "${response.code}", isCancelled)
                    }

                    override fun onSuccess(response: VisitorResponse) {
                        if (response.isSuccess() && response.id != null) {
                            when (response.getPhoneStateType()) {
                                null, VisitorResponse.PhoneStateType.OK -> authorizedUser =
                                    AuthorizedUser.combineParamsToNewUser(
                                        oldUser!!, user.email
                                    )
                                VisitorResponse.PhoneStateType.MIGRATED -> {
                                    // getExtraUserParams blocks this callback until the linked
                                    // accounts arrive.
                                    authorizedUser = AuthorizedUser.combineParamsToNewUser(
                                        oldUser!!,
                                        oldUser!!.email,
                                        getExtraUserParams(user))
                                }
                                else -> {
                                }
                            }
                            requestCounter.set(0)
                            unlockLogin()
                            onFinish(true, "")
                        } else {
                            retry(user, onFinish, "${response.code}")
                        }
                        // Only released after the success handling, including any blocking phone
                        // lookup.
                        cd.countDown()
                    }
                }))
        }
        try {
            // There is no timeout; an interrupt becomes a RuntimeException, which updateUserInfo
            // swallows.
            cd.await()
        } catch (e: InterruptedException) {
            throw RuntimeException("unexpected interrupt")
        }
    }

    // Blocks until the linked accounts arrive and returns the phone number, if any
    private fun getExtraUserParams(oldUser: AuthorizedUser?): String? {
        val result = AtomicReference<String?>(null)
        val cd = CountDownLatch(1)
        synchronized(userInfoLock) {
            // Stored under the lock for cancelUserInfo; the callback clears the id and releases
            // the wait.
            userInfoExtraRequestId = AtomicLong(networkExecutor.execute(
                RtLinkedSocialRequest(
                    oldUser?.userId?.toString() ?: "wut"),
                { response: RtLinkedSocialResponse? ->
                    val phone = response?.items?.firstOrNull { it?.net?.name == RtAvailableSocialNets.phone }?.uid
                    result.set(phone)
                    userInfoExtraRequestId = null
                    cd.countDown()
                }))
        }
        try {
            cd.await()
        } catch (e: InterruptedException) {
            throw RuntimeException("unexpected interrupt")
        }
        return result.get()
    }

    /**
     * Cancels both in-flight requests and any pending retry, then stops and restarts
     * innerScheduler. The finally block clears the ids even when a step throws, and such errors
     * are only logged.
     */
    fun cancelUserInfo() {
        synchronized(userInfoLock) {
            try {
                userInfoMainRequestId?.let { networkExecutor.cancelRequest((it.get())) }
                userInfoExtraRequestId?.let { networkExecutor.cancelRequest((it.get())) }
                if (retryDisposable?.get() != null &&
                    retryDisposable?.get()!!.isDisposed == false) {
                    retryDisposable!!.get().dispose()
                }
                innerScheduler.shutdown()
                innerScheduler.start()
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            } finally {
                userInfoMainRequestId = null
                userInfoExtraRequestId = null
                retryDisposable = null
            }
        }
    }

    private fun lockLogin() {

    }

    private fun unlockLogin() {

    }

    /**
     * Defers to the interface's default implementation.
     */
    override fun refreshAuthToken() {
        super.refreshAuthToken()
    }

    /**
     * Reports false at once when there is no refresh token. Otherwise it marks the user as needing
     * a user-info update and reports the refresh result, including false when a refresh is already
     * running.
     */
    fun invalidateRefreshToken(onRefreshed: (Boolean) -> Unit) {
        try {
            lockLogin()
        } catch (e: Exception) {
            onRefreshed(false)
        }
        if (authorizedUser?.refreshToken != null) {
            // Goes through the setter, so it is persisted, a profile fetch starts and
            // isAuthUserInfoConsistent turns false.
            authorizedUser = authorizedUser?.copy(needsUserInfoUpdate = true)
            try {
                updateRefreshToken(authorizedUser?.refreshToken!!,
                    onRefreshed = {
                        if (it) {
                            onRefreshed(true)
                        } else {
                            unlockLogin()
                            onRefreshed(false)
                        }
                    })
            } catch (e: Exception) {
                unlockLogin()
                onRefreshed(false)
            }
        } else {
            unlockLogin()
            onRefreshed(false)
        }
    }

    /**
     * Returns whether a header was added, which happens only when authorized.
     */
    override fun addAuthToRequest(request: BaseRequest<*>): Boolean {
        return if (isAuthorized()) {
            request.addHeader("Authorization", "Bearer ${getAuthToken()}")
            true
        } else false
    }

    override fun hasAuthToken(): Boolean {
        return isAuthorized()
    }

    override fun getAuthToken(): String? {
        if (!isAuthorized()) {
            return null
        } else {
            return if (!isRefreshing.get()) {
                authorizedUser?.token
            } else {
                // Nothing counts this local latch down, so it acts as a fixed pause of up to 5
                // seconds.
                val counter = CountDownLatch(1)
                try {
                    counter.await(5, TimeUnit.SECONDS)
                } catch (ignore: InterruptedException) {
                }
                // The token is returned only if a refresh is still running after the pause; a
                // refresh that finished during it yields null.
                if (isRefreshing.get() && isAuthorized()) {
                    authorizedUser?.token
                } else {
                    null
                }
            }
        }
    }

    fun clearResponse() {
        refreshTokenResponse = null
    }

    fun addListener(listener: (AuthorizedUser?) -> Unit) {
        listeners.add(listener)
    }

    /**
     * A new listener immediately receives the current userInfo, even if null.
     */
    fun addUserInfoListener(listener: (VisitorResponse?) -> Unit) {
        userInfoListeners.add(listener)
        listener.invoke(userInfo)
    }

    /**
     * Removes every auth listener, not a single one.
     */
    fun removeListener() {
        listeners.clear()
    }

    fun removeUserInfoListener(listener: (VisitorResponse?) -> Unit) {
        userInfoListeners.remove(listener)
    }

    fun isAuthUserInfoConsistent(): Boolean {
        // With no stored user this is also true, because the null case defaults to false.
        return !(authorizedUser?.needsUserInfoUpdate ?: false)
    }

    fun isAuthorized(): Boolean {
        // False whenever authorizationException is set. Otherwise a token suffices, and without
        // one only a stored successful refresh response counts; a failed or missing response gives
        // false.
        return !(authorizationException != null ||
                authorizedUser?.token == null && (
                refreshTokenResponse == null || refreshTokenResponse?.isSuccess() != true)
                )
    }

    fun logout(): Boolean {
        try {
            lockLogin()
        } catch (e: Exception) {
            return false
        }
        authorizedUser = null
        userInfo = null
        // Clears the store even when the setter skipped an equal null field, because the getter
        // reads the store and not the field.
        userStore.put(null)
        // Drops cached responses from the previous user's session.
        networkExecutor.clearCache()
        unlockLogin()
        return true
    }
}
