/*
 * Sends an account-merge request through the network executor, reports each try, success and
 * failure to analytics, and fills the view with local counts from SyncManager. The public
 * mergeAccounts always starts a sync and closes the screen once the request ends, whether it
 * worked or not. All dependencies are injected from the app component in init, so the lateinit
 * fields are set before any method runs.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import android.content.Context
import android.text.TextUtils

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.renritecAnalytics.model.AEvent
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubeapi.network.request.auth.RtSyncRequest
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.sync.SyncManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

@InjectViewState
class SyncFragmentPresenter : MvpPresenter<SyncView?>() {
    @Inject
    lateinit var authManager: AuthorizationManager

    @Inject
    internal lateinit var mainAppAnalyticsManager: IAnalyticsManager

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var syncManager: SyncManager

    /**
     * Holds the id returned by networkExecutor.execute for the latest merge request.
     */
    private var currentRequestId: Long? = null

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var context: Context

    private var parentPresenter: RootPresenter? = null

    /**
     * Injection must run here, before attachView touches syncManager or a merge uses
     * networkExecutor.
     */
    init {
        RtApp.getComponent().inject(this)
    }

    private fun closeAuth() {
        viewState.closeScreen()
    }

    /**
     * onFinish gets true only for a success response with a non-empty token; an error response or
     * an empty token gives false, and a "SyncFailure" error is logged with the response code in
     * both failure cases.
     */
    private fun mergeAccounts(
        onFinish: (success: Boolean) -> Unit,
        loginString: String,
        passwordString: String,
    ) {
        mainAppAnalyticsManager.sendEvent(AEvent("SyncTry"))
        currentRequestId = networkExecutor.execute(
            RtSyncRequest(
                loginString,
                passwordString
            ), object : AbstractRequestListener<RtAuthResponse?>() {
                override fun onAfterRequest(response: RtAuthResponse?) {
                }

                override fun onError(response: RtAuthResponse) {
                    mainAppAnalyticsManager.logError(
                        "SyncFailure",
                        "Status code " + response.code,
                        null
                    )
                    onFinish(false)
                }


                override fun onSuccess(successResponse: RtAuthResponse) {
                    // A success response with an empty token counts as a failure, so a 200 with no
                    // token still ends in onFinish(false).
                    if (!TextUtils.isEmpty(successResponse.token)) {
                        mainAppAnalyticsManager.sendEvent(AEvent("SyncSuccess"))
                        onFinish(true)
                    } else {
                        mainAppAnalyticsManager.logError(
                            "SyncFailure",
                            "Status code " + successResponse.code,
                            null
                        )
                        onFinish(false)
                    }
                }
            })
    }

    /**
     * The counts are sent through viewState each time a view attaches, so a recreated fragment
     * gets fresh values from SyncManager.
     */
    override fun attachView(view: SyncView?) {
        super.attachView(view)
        viewState.setHistoryCount(syncManager.getHistoryCount())
        viewState.setSubscriptionsCount(syncManager.getSubscriptionsCount())
        viewState.setFavoritesCount(syncManager.getFavorites())
        viewState.setWatchLatterCount(syncManager.getFutureCount())
    }

    /**
     * The success flag is ignored: whatever the result, a sync starts with an empty callback and
     * the screen then closes.
     */
    fun mergeAccounts(loginString: String, passwordString: String) {
        mergeAccounts({ success: Boolean ->
            syncManager.sync {}
            closeAuth()
        }, loginString, passwordString)
    }

    fun setParentPresenter(parentPresenter: RootPresenter?) {
        this.parentPresenter = parentPresenter
    }

    /**
     * Starts a sync with an empty callback, so callers learn nothing about when it ends.
     */
    fun sync() {
        syncManager.sync {}
    }
}
