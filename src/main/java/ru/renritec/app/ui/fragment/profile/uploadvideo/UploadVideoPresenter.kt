/*
 * Drives the screen for uploading a gallery video to the user's profile: it shows the profile
 * header, loads video categories and runs the upload in steps. uploadSession asks the server for a
 * session id and a video id. uploadStore copies the chosen video into the app cache and sends it
 * to the upload host, with progress shown on the main looper. fillDataVideo then attaches
 * category, title, visibility and description to the stored video id. requestId holds the id of
 * the most recently started upload stage so cancelRequest can cancel it, and mVideo lets the
 * cached copy be found again for deletion; network failures from all the request-based methods
 * except getCategory go through checkResponseError.
 */
package ru.renritec.app.ui.fragment.profile.uploadvideo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.huawei.hms.utils.IOUtils
import common.app.config.base.AppConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ProgressListener
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtFillDataVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtFillDataVideoResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

@InjectViewState
class UploadVideoPresenter : MvpPresenter<UploadVideoView>() {
    @field:Inject lateinit var networkExecutor: RtNetworkExecutor
    @field:Inject lateinit var context: Context
    @field:Inject lateinit var authorizationManager: AuthorizationManager
    @field:Inject internal lateinit var appConfig: AppConfig
    @field:Inject lateinit var analyticsManager: AnalyticsManager
    internal val TAG by lazy { UploadVideoPresenter::class.java.simpleName }
    /**
     * Bound to the main looper, so work posted from progress callbacks reaches the view on the UI
     * thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    private var profile: RtProfileResponse? = null
    private var clubmember: GetClubMemberResponse? = null
    private var visitor: VisitorResponse? = null
    private var sid: String? = null
    private var videoId: String? = null
    /**
     * Overwritten by each upload stage, first the session request and then the file upload, so
     * cancellation targets whichever stage started last.
     */
    private var requestId: Long? = null
    /**
     * Set once the header was filled from a matching profile; while false, processUserParams
     * pushes every field to the view even if nothing changed.
     */
    private var wasInitialized: Boolean = false
    private var userNameFirst: String? = null
    private var mVideo: VideoItemGallery? = null
    /**
     * False while the profile, visitor and club-member batch is loading and true once its results
     * are on screen; in this presenter it is only written.
     */
    private var shouldCheckChanges = false

    init {
        val appComponent: AppComponent = RtApp.component
        // Fills the lateinit fields above; every method relies on this having run, so injection
        // must stay in init.
        appComponent.inject(this)
    }

    fun processProfileData(profileResponse: RtProfileResponse?) {
        // Header fields are pushed only for an authorized user whose id matches the given profile,
        // so a stale or foreign profile is never shown. The batch refresh below runs in every
        // case, including a null profile.
        if (authorizationManager.isAuthorized() && profileResponse != null && authorizationManager.getUser()?.userId == profileResponse.id) run {

            viewState.setImageUrl(profileResponse.appearance?.avatar_image)
            viewState.setName(profileResponse.name)
            userNameFirst = profileResponse.name
            viewState.setEmail(profileResponse.email)
            wasInitialized = true
        }
        processUserParams(profileResponse)
    }

    private fun processUserParams(profile: RtProfileResponse?) {
        val requestList = arrayListOf<BaseRequest<out BaseResponse>>()
        requestList.add(VisitorRequest())
        requestList.add(RtProfileRequest())
        requestList.add(GetClubMemberRequest())

        // The screen stays locked until the batch finishes; onFinish unlocks it.
        viewState.lockScreen()
        shouldCheckChanges = false

        networkExecutor.executeList(requestList, object : AbstractRequestArrayListener() {
            override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                // Responses are looked up by the request objects themselves, so the indexes 0, 1
                // and 2 must match the order in which requestList was filled.
                visitor = responses[requestList[0]] as VisitorResponse?
                this@UploadVideoPresenter.profile = responses[requestList[1]] as RtProfileResponse?
                clubmember = responses[requestList[2]] as GetClubMemberResponse?
                val previous = profile?.appearance?.avatar_image
                // Here, profile is the function parameter, which shadows the field, so previous
                // comes from the caller's profile and current from the freshly fetched one. A view
                // field is updated only when the two differ or the header was never initialized;
                // for example, the same avatar URL on both sides with wasInitialized true skips
                // the call.
                val current = this@UploadVideoPresenter.profile?.appearance?.avatar_image

                if (previous != current || !wasInitialized) {
                    viewState.setImageUrl(this@UploadVideoPresenter.profile?.appearance?.avatar_image)
                }
                val previousName = profile?.name
                val currentName = this@UploadVideoPresenter.profile?.name

                if (previousName != currentName || !wasInitialized) {
                    viewState.setName(this@UploadVideoPresenter.profile?.name)
                    // userNameFirst follows the fetched name only when the name is actually pushed
                    // to the view.
                    userNameFirst = this@UploadVideoPresenter.profile?.name
                }
                val previousMail = profile?.email
                val currentMail = this@UploadVideoPresenter.profile?.email
                if (previousMail != currentMail || !wasInitialized) {
                    viewState.setEmail(this@UploadVideoPresenter.profile?.email)
                }
                viewState.unlockScreen()
                shouldCheckChanges = true
            }
        })
    }


    fun fillDataVideo(categoryId: String, title: String, hidden: Boolean, description: String) {

        analyticsManager.track(AnalyticsEvent("FillDataVideoTry"), true)
        viewState.lockScreen()
        // Copied to a local so the null check also covers its use in the request; it is set by a
        // successful uploadSession.
        val videoId = this.videoId
        if (videoId != null) {
            // The tracked Try event is closed by the finish call with the same name in
            // onAfterRequest.
            networkExecutor.execute(RtFillDataVideoRequest(videoId, categoryId, title, hidden, description), object : AbstractRequestListener<RtFillDataVideoResponse>() {
                override fun onSuccess(successResponse: RtFillDataVideoResponse) {
                    analyticsManager.track(AnalyticsEvent("FillDataVideoSuccess"))
                    viewState.unlockScreen()
                    viewState.showToast(context.getString(R.string.success_upload_video))
                    viewState.closeFragment(true)
                }

                override fun onError(response: RtFillDataVideoResponse) {
                    analyticsManager.track(AnalyticsEvent("FillDataVideoFailure", params = mapOf("statusCode" to response.code.toString())))
                    // Validation errors on title or description get a dialog headed by that
                    // field's label; any other error falls through to checkResponseError.
                    if (response?.title != null) {
                        response.errorMessage?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_video_title), it) }
                    } else if (response?.description != null) {
                        response.errorMessage?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_video_description), it) }
                    } else {
                        viewState.unlockScreen()
                        checkResponseError(response)
                    }
                }

                override fun onAfterRequest(response: RtFillDataVideoResponse?) {
                    analyticsManager.finish("FillDataVideoTry")
                    // Unlocks the screen whatever the outcome, after onSuccess or onError have
                    // done their own handling.
                    viewState.unlockScreen()
                }
            })
        }
    }

    /**
     * Picks dialog text in a fixed order: a socket timeout gives the timeout message; a cancelled
     * request shows nothing, so user cancellation stays silent; a non-blank detail from the server
     * is shown as is; otherwise a generic message. The trim drops every character at or below
     * space, so a detail of three spaces counts as blank and yields the generic text.
     */
    private fun checkResponseError(response: BaseResponse) {
        var str: String? = null
        try {
            if (response.detail != null && response.detail!!.isNotEmpty()) {
                str = response.detail
            }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }

        if (response.exception is SocketTimeoutException) {
            viewState.showErrorDialog(context.getString(R.string.info_network_timeout_msg_header), context.getString(R.string.info_network_timeout_msg_body))
        } else if (response.exception is RequestCancelledException) {
            return
        } else if (str != null && str.trim { it <= ' ' }.isNotEmpty()) {
            viewState.showErrorDialog(null as String?, str)
        } else {
            viewState.showErrorDialog(null as String?, context.getString(R.string.something_wrong_description))
        }
    }

    fun cancelRequest() {
        // Runs before mVideo is cleared, because clearCacheFile finds the cached copy through
        // mVideo.
        clearCacheFile()
        requestId?.let {
            networkExecutor.cancelRequest(it)
            // The fragment is closed only when a request id was recorded; with no upload started,
            // only the local state is reset.
            viewState.closeFragment(true)
        }
        requestId = null
        mVideo = null
    }


    fun getCategory() {

        try {
            analyticsManager.track(AnalyticsEvent("VideoCategoryTry"), true)
            networkExecutor.execute(RtCategoryRequest(), object : AbstractRequestListener<RtCategoryResponse>() {
                override fun onSuccess(successResponse: RtCategoryResponse) {
                    analyticsManager.track(AnalyticsEvent("VideoCategorySuccess"))
                    // filterNotNull drops null entries, and the safe cast yields null rather than
                    // throwing if the result is not an ArrayList.
                    val arrayCategory = successResponse.items?.filterNotNull() as? ArrayList<ItemCategory>
                    viewState.setCategory(arrayCategory)
                }

                override fun onError(response: RtCategoryResponse) {
                    analyticsManager.track(AnalyticsEvent("VideoCategoryFailure", params = mapOf("statusCode" to response.code.toString())))
                    viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_upload_list_category))
                }

                override fun onAfterRequest(response: RtCategoryResponse?) {
                    analyticsManager.finish("VideoCategoryTry")
                    super.onAfterRequest(response)
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }


    fun uploadSession(video: VideoItemGallery) {
        // Kept so cancelRequest can later delete the cache copy made for this video.
        mVideo = video
        try {
            //step 1.

            analyticsManager.track(AnalyticsEvent("UploadVideoSessionTry"), true)
            requestId = networkExecutor.execute(RtVideoSessionRequest(), object : AbstractRequestListener<RtVideoSessionResponse>() {
                override fun onSuccess(successResponse: RtVideoSessionResponse) {
                    analyticsManager.track(AnalyticsEvent("UploadVideoSessionSuccess"))
                    // sid authorizes the file upload in step 2, and videoId is what fillDataVideo
                    // later describes.
                    sid = successResponse.sid
                    videoId = successResponse.video
                    // Step 2 starts only after a successful session, chained from this callback.
                    uploadStore(video, sid)
                }

                override fun onError(response: RtVideoSessionResponse) {
                    analyticsManager.track(AnalyticsEvent("UploadVideoSessionFailure", params = mapOf("statusCode" to response.code.toString())))
                    checkResponseError(response)
                }

                override fun onAfterRequest(response: RtVideoSessionResponse?) {
                    analyticsManager.finish("UploadVideoSessionTry")
                }
            })
        } catch (e: FileNotFoundException) {
            // These catches handle only exceptions thrown while starting the session request;
            // errors reported through the listener go to onError.
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_get_path_file), true)
        } catch (e: Exception) {
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_upload_video) , true)
            Log.e(TAG, e.toString())
        }
    }

    private fun uploadStore(videoItemGallery: VideoItemGallery, sid: String?) {
        // Copies the video into the cache before sending it; a null file or a missing sid shows
        // the generic upload error instead.
        val file = getFile(videoItemGallery)
        if (sid != null && file != null) {

            // The upload goes to a separate host from the app config, over the plain http scheme.
            val endpoint = Endpoint(appConfig.getUploadHost(), null, SCHEME.http)

            //step 2.
            try {
                val progressListener = object : ProgressListener {
                    override fun transferred(percent: Int) {
                        try {
                            mHandler.post {
                                // Progress is posted rather than applied directly, so the view is
                                // touched only on the main looper, whatever thread calls
                                // transferred.
                                viewState.showProgressUpload(percent, context.getString(R.string.info_profile_video_upload_progress_bar_text))
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.message)
                        }

                    }
                }
                analyticsManager.track(AnalyticsEvent("UploadVideoStoreTry"), true)
                requestId = networkExecutor.execute(RtUploadVideoRequest(file, sid, endpoint, progressListener), object : AbstractRequestListener<RtUploadVideoResponse>() {
                    override fun onSuccess(successResponse: RtUploadVideoResponse) {
                        analyticsManager.track(AnalyticsEvent("UploadVideoStoreSuccess"))
                        // Forces the bar to 100 with the success text, whatever the last reported
                        // percent was.
                        viewState.showProgressUpload(100, context.getString(R.string.info_profile_video_upload_progress_bar_text_success))
                        viewState.visibleUploadVideoButtom(appConfig.isUploadVideoButtonVisible())
                    }

                    override fun onError(response: RtUploadVideoResponse) {
                        analyticsManager.track(AnalyticsEvent("UploadVideoStoreFailure", params = mapOf("statusCode" to response.code.toString())))
                        checkResponseError(response)
                    }

                    override fun onAfterRequest(response: RtUploadVideoResponse?) {
                        analyticsManager.finish("UploadVideoStoreTry")
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }

        } else {
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_upload_video))
        }
    }

    private fun getFile(videoItemGallery: VideoItemGallery): File? {
        return try {

            val resolver = context.contentResolver
            // Returns null when the item has no uri or its display name is rejected by
            // cacheFileFor; any exception during the copy also ends in null.
            val uri = videoItemGallery.uri ?: return null
            val cacheFile = cacheFileFor(videoItemGallery.displayName) ?: return null
            val pfd = resolver.openFileDescriptor(uri, "r", null)
            val fd = pfd?.getFileDescriptor()
            val input = FileInputStream(fd)
            // The whole content behind the uri is copied into the cache file, replacing any
            // earlier file with the same name.
            IOUtils.copy(input, FileOutputStream(cacheFile))
            cacheFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    override fun onDestroy() {}

    private fun clearCacheFile() {
        if (mVideo?.displayName != null) {
            // Deletes only the file derived from the current mVideo name; with no name nothing is
            // removed.
            cacheFileFor(mVideo?.displayName)?.delete()
        }
    }

    private fun cacheFileFor(name: String?): File? {
        if (name == null) return null
        return try {
            val base = context.cacheDir.canonicalFile
            val file = File(base, name).canonicalFile
            // The canonical paths keep the file directly under cacheDir or in a subfolder of it.
            // For example, a name of "clip.mp4" resolves inside the cache, while "../clip.mp4"
            // resolves outside and gives null. The name "." resolves to cacheDir itself, which
            // lacks the trailing separator, so it also gives null.
            if (file.path.startsWith(base.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

}
