/*
 * Drives the sync screen. When a view attaches, it pushes four SyncManager version numbers into
 * the count labels. On request, it sends an RtSyncRequest through the network executor. Whatever
 * the outcome, a merge then runs SyncManager.sync and closes the screen, while analytics record
 * the attempt, its end and the success or failure. The injected fields are filled in the
 * initializer, so they are set before any method runs.
 */
package ru.renritec.app.ui.fragment.sync

import android.content.Context
import android.text.TextUtils

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent as AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubeapi.network.request.auth.RtSyncRequest

@InjectViewState
class SyncFragmentPresenter : MvpPresenter<SyncView>() {

    init {
        // Fills the injected fields below from the application component
        RtApp.component.inject(this)
    }

    var parentPresenter: RootPresenter? = null

    /**
     * Id the executor returned for the latest merge request, overwritten on each call.
     */
    protected var currentRequestId: Long? = null

    @Inject internal lateinit var context: Context

    @Inject internal lateinit var analyticsManager: AnalyticsManager

    @Inject internal lateinit var authorizationManager: AuthorizationManager

    @Inject internal lateinit var authManager: AuthorizationManager

    @Inject internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject internal lateinit var syncManager: SyncManager

    /**
     * The Boolean result is ignored, so a failed merge still syncs and closes the screen just like
     * a successful one.
     */
    fun mergeAccounts(login: String, password: String) =
            mergeAccounts({
                syncManager.sync { }
                closeAuth()
            }, login, password)

    private fun closeAuth() {
        viewState.closeScreen()
    }

    fun sync() {
        syncManager.sync { }
    }

    private fun mergeAccounts(onFinish: ((Boolean) -> Unit), login: String, password: String) {
        // The "SyncTry" event is ended later by finishTimedEvent in onAfterRequest.
        analyticsManager.sendEvent(AnalyticsEvent("SyncTry"), true)

        currentRequestId = networkExecutor.execute(RtSyncRequest(login, password), object : AbstractRequestListener<RtAuthResponse>() {

            override fun onAfterRequest(response: RtAuthResponse?) {
                analyticsManager.finishTimedEvent("SyncTry")
            }

            override fun onSuccess(successResponse: RtAuthResponse) {
                // A successful response without a token counts as a failure; TextUtils.isEmpty
                // treats both null and "" as empty.
                if (!TextUtils.isEmpty(successResponse.token)) {
                    analyticsManager.sendEvent(AnalyticsEvent("SyncSuccess"))
                    onFinish(true)
                } else {
                    analyticsManager.logError("SyncFailure", "Status code ${successResponse.code}")
                    onFinish(false)
                }
            }

            // Server errors log the response code and report false to onFinish.
            override fun onError(response: RtAuthResponse) {
                analyticsManager.logError("SyncFailure", "Status code ${response.code}")
                onFinish(false)
            }
        })
    }

    override fun attachView(view: SyncView?) {
        super.attachView(view)
        // Each label gets a SyncManager version value as soon as a view attaches, before any sync
        // has run from this screen.
        viewState.setHistoryCount(syncManager.playlistSyncVersion)
        viewState.setSubscriptionsCount(syncManager.subscriptionsSyncVersion)
        viewState.setFavoritesCount(syncManager.videoProgressSyncVersion)
        viewState.setWatchLatterCount(syncManager.historySyncVersion)
    }
}
