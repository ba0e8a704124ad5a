/*
 * Requests a new video-upload session, saves its sid and video id into AppPrefs, then reports
 * success, error and completion to the caller. The requestId field acts as a guard: while it is
 * set, further clicks do nothing, and the completion callback clears it.
 */
package ru.renritec.rutubecore.ui.fragment.main

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionResponse
import ru.renritec.rutubecore.network.BaseRepository

class UploadVideoRepository(networkExecutor: RtNetworkExecutor) : BaseRepository(networkExecutor),
    KoinComponent {

    private val prefs by inject<AppPrefs>()

    /**
     * Holds the id returned by executeRequest while a session request is pending.
     */
    private var requestId: Long? = null

    fun onUploadVideoClick(
        onSuccessCallback: () -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) {
        if (requestId == null) {
            requestId = executeRequest(
                RtVideoSessionRequest(),
                { result: RtVideoSessionResponse ->
                    prefs.saveVideoUploadSid(result.sid)
                    prefs.saveVideoUploadId(result.video)
                    onSuccessCallback()
                },
                { result: BaseJsonResponse ->
                    onErrorCallback(result)
                },
                {
                    // Reset before onCompleteCallback, so a click made from that callback starts a
                    // new request.
                    requestId = null
                    onCompleteCallback()
                }
            )
        }
    }
}
