/*
 * Runs the upload-video screen. It loads the signed-in user's profile and the category list into
 * the view, copies a picked gallery video into the app cache, and streams it to the upload
 * endpoint while reporting progress. It then sends the title, category, visibility and description
 * for that video. Uploading runs on a main-dispatcher coroutine scope, with the file copy moved to
 * the IO dispatcher and progress callbacks re-posted through a main-looper handler. The upload sid
 * and the video id both come from AppPrefs. Request failures pass through checkResponseError,
 * which picks one dialog from the response's exception or detail text.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.main.feature.videouploader.api.UploadVideoConfigProvider
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ProgressListener
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtCategoryResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtFillDataVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtFillDataVideoResponse
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtUploadVideoResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp

/**
 * Moxy uses this annotation to bind the presenter to the UploadVideoView$$State that the provider
 * below returns as viewState.
 */
@InjectViewState
class UploadVideoPresenter : MvpPresenter<UploadVideoView>(), KoinComponent {

    private val TAG: String by lazy { UploadVideoPresenter::class.java.simpleName }

    private val prefs: AppPrefs by inject()
    private val uploadVideoConfigProvider: UploadVideoConfigProvider by inject()

    /**
     * The Main dispatcher lets launched blocks call viewState directly, and SupervisorJob keeps
     * one failed child from cancelling its siblings. Once cancelRequest cancels this scope, it
     * starts no new coroutines.
     */
    private val uploadVideoScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The last video passed to uploadVideo. clearCacheFile needs its displayName to find the
     * cached copy to delete.
     */
    private var mVideo: VideoItemGallery? = null

    val context: Context by inject()

    val authorizationManager: AuthorizationManager by inject()

    val networkExecutor: RtNetworkExecutor by inject()

    val mainAppAnalyticsManager: IAnalyticsManager by inject()

    /**
     * Set only when processProfileData has shown data for the matching logged-in user. Until then,
     * processUserParams overwrites the avatar, name and email without comparing them.
     */
    private var wasInitialized = false

    private var visitor: VisitorResponse? = null
    private var profile: RtProfileResponse? = null
    private var clubmember: GetClubMemberResponse? = null

    /**
     * The executor's id for the running upload. cancelRequest uses it to abort the request and to
     * decide whether to close the fragment.
     */
    private var requestId: Long? = null
    /**
     * Upload progress callbacks are re-posted here so that view updates run on the main looper.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * The name last pushed to the view, taken from either the passed profile or the fresh profile
     * request.
     */
    private var userNameFirst: String? = null
    /**
     * False while processUserParams is loading and true once its results have been applied.
     */
    private var shouldCheckChanges = false

    /**
     * Shows the given profile at once only when its id matches the logged-in user's id. It always
     * refreshes from the network afterwards, even for null or mismatched input.
     */
    fun processProfileData(profileResponse: RtProfileResponse?) {
        if (authorizationManager.isLoggedIn() && profileResponse != null) {
            if (authorizationManager.authorizedUserValue?.userId == profileResponse.id) {
                viewState.setImageUrl(profileResponse.appearance?.avatarImage?.url)
                viewState.setName(profileResponse.name)
                userNameFirst = profileResponse.name
                viewState.setEmail(profileResponse.email)
                wasInitialized = true
            }
        }
        processUserParams(profileResponse)
    }

    fun getCategory() {
        try {
            networkExecutor.execute(
                RtCategoryRequest(),
                object : AbstractRequestListener<RtCategoryResponse>() {
                    override fun onSuccess(response: RtCategoryResponse) {
                        // Null entries are dropped, and a null items list reaches setCategory as
                        // null.
                        val data = response.items?.filterNotNull()

                        viewState.setCategory(data)
                    }

                    override fun onError(response: RtCategoryResponse) {
                        viewState.showErrorDialog(
                            context.getString(R.string.error_upload_title),
                            context.getString(R.string.error_upload_list_category)
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Exceptions thrown synchronously by execute are only logged, and the view shows no
            // error for them.
            Log.e(TAG, e.toString())
        }

    }

    fun uploadVideo(video: VideoItemGallery) {
        // Stored before the upload starts so that cancelRequest can later delete the cached copy.
        mVideo = video
        uploadStore(video)
    }

    // Copies the picked video into the cache dir so it can be uploaded as a file.
    private suspend fun getFile(video: VideoItemGallery): File? = withContext(Dispatchers.IO) {
        // Each failure here (no uri, a name rejected by cacheFile, an IO error) yields null, which
        // uploadStore turns into the upload error dialog.
        return@withContext try {
            val cr = context.contentResolver
            val uri = video.uri ?: return@withContext null
            val pfd = cr.openFileDescriptor(uri, "r", null)
            val instream = FileInputStream(pfd?.fileDescriptor)
            val newFile = cacheFile(video.displayName!!) ?: return@withContext null
            FileOutputStream(newFile).use { outstream ->
                instream.copyTo(outstream)
            }
            newFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The sid is read before launching. The bar starts at 0, the copy runs on IO, and the request
     * is sent only when both the sid and the copied file exist; otherwise an error dialog is
     * shown.
     */
    private fun uploadStore(video: VideoItemGallery) {
        val sid = prefs.loadVideoUploadSid()

        uploadVideoScope.launch {
            viewState.showProgressUpload(0, context.getString(R.string.info_profile_video_upload_progress_bar_text))
            val videoFile = getFile(video)
            if(sid != null && videoFile != null) {
                try {
                    // The returned id is kept so cancelRequest can abort this upload.
                    requestId = networkExecutor.execute(
                        RtUploadVideoRequest(videoFile, sid, uploadVideoConfigProvider.uploadEndpoint, object : ProgressListener {
                            override fun transferred(percent: Int) {
                                try {
                                    // Posting puts the view update on the main looper, whichever
                                    // thread reports the progress.
                                    mHandler.post {
                                        viewState.showProgressUpload(
                                            percent,
                                            context.getString(R.string.info_profile_video_upload_progress_bar_text)
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message ?: e.toString())
                                }
                            }
                        }),
                        object : AbstractRequestListener<RtUploadVideoResponse>() {

                            override fun onSuccess(response: RtUploadVideoResponse) {
                                mainAppAnalyticsManager.sendAEvent(AEvent("UploadVideoStoreSuccess"))
                                // Forces the bar to 100 with the success text, then hides the
                                // upload button.
                                viewState.showProgressUpload(100, context.getString(R.string.info_profile_video_upload_progress_bar_text_success))
                                viewState.visibleUploadVideoButtom(false)
                            }

                            override fun onError(response: RtUploadVideoResponse) {
                                checkResponseError(response)
                            }
                        })
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            } else {
                viewState.showErrorDialog(
                    context.getString(R.string.error_upload_title),
                    context.getString(R.string.error_upload_video)
                )
            }
        }
    }

    fun fillDataVideo(categoryId: String, title: String, hidden: Boolean , description: String) {

        // The screen stays locked during the request and is unlocked in onSuccess, in
        // onAfterRequest and in the generic error branch.
        viewState.lockScreen()

        // A null id means no request is sent at all.
        val videoId = prefs.loadVideoUploadId()

        if(videoId != null) {
            networkExecutor.execute(
                RtFillDataVideoRequest(videoId, categoryId , title, hidden, description),
                object : AbstractRequestListener<RtFillDataVideoResponse>() {


                    override fun onSuccess(response: RtFillDataVideoResponse) {
                        // The user id falls back to an empty string when no user is authorized,
                        // and so does the video id when the response has none.
                        mainAppAnalyticsManager.sendAEvent(
                            AEvent(
                                "FillDataVideoSuccess",
                                null,
                                mapOf(
                                    "user_id" to (authorizationManager.authorizedUserValue?.userId?.toString() ?: ""),
                                    "cid" to SharedPrefs.getInstance(context).installUUID,
                                    "video_id" to (response.id ?: ""),
                                    "category" to categoryId
                                )
                            )
                        )
                        viewState.unlockScreen()
                        viewState.showToast(context.getString(R.string.success_upload_video))
                        viewState.closeFragment(true)
                    }

                    override fun onError(response: RtFillDataVideoResponse) {
                        // A non-null title or description in the error response marks a field
                        // error, and its message is shown under that field's label; title is
                        // checked first. Other errors go to checkResponseError.
                        if (response.title != null) {
                            response.getErrorMessage()?.let {
                                viewState.showErrorDialog(
                                    context.getString(R.string.info_profile_video_title),
                                    it
                                )
                            }
                        } else if (response.description != null) {
                            response.getErrorMessage()?.let {
                                viewState.showErrorDialog(
                                    context.getString(R.string.info_profile_video_description),
                                    it
                                )
                            }
                        } else {
                            viewState.unlockScreen()
                            checkResponseError(response)
                        }
                    }

                    // Unlocks the screen after the request; the title and description branches
                    // above do not unlock it themselves.
                    override fun onAfterRequest(response: RtFillDataVideoResponse?) {
                        viewState.unlockScreen()
                    }
                })
        }
    }

    fun cancelRequest() {
        // The cached copy is deleted first because mVideo is cleared below and its name would be
        // lost. The fragment closes only when an upload request id exists.
        clearCacheFile()
        requestId?.let {
            networkExecutor.cancelRequest(it)
            viewState.closeFragment(true)
        }
        requestId = null
        mVideo = null
        if (uploadVideoScope.isActive) {
            // Also stops a file copy that is still running inside the scope.
            uploadVideoScope.cancel()
        }
    }

    override fun onDestroy() {
    }

    private fun clearCacheFile() {
        mVideo?.let {
            it.displayName?.let { name ->
                cacheFile(name)?.delete()
            }
        }
    }

    /**
     * Keeps only the last path segment of the name and rejects any result whose parent is not the
     * cache dir. For example, "../x.mp4" becomes cacheDir/x.mp4, while ".." resolves to the cache
     * dir's parent and returns null.
     */
    private fun cacheFile(name: String): File? {
        val cacheFolder: File = context.cacheDir.canonicalFile
        val file = File(cacheFolder, File(name).name).canonicalFile
        return if (file.parentFile == cacheFolder) file else null
    }

    /**
     * A timeout gets the timeout texts and a cancelled request shows nothing. Otherwise the detail
     * string is shown if it is non-blank, else a generic message. A detail of "  " passes the
     * length check but trims to empty, so it falls back to the generic text, as a non-string or
     * failing getDetail does.
     */
    fun checkResponseError(response: BaseResponse) {
        val message: String? = try {
            (response.getDetail() as? String)?.takeIf { it.length != 0 }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
            null
        }

        if (response.exception is SocketTimeoutException) {
            viewState.showErrorDialog(
                context.getString(R.string.info_network_timeout_msg_header),
                context.getString(R.string.info_network_timeout_msg_body)
            )
        } else if (response.exception is RequestCancelledException) {
            return
        } else if (message != null && message.trim().length > 0) {
            viewState.showErrorDialog(text = message)
        } else {
            viewState.showErrorDialog(text = context.getString(R.string.something_wrong_description))
        }
    }

    private fun processUserParams(profileResponse: RtProfileResponse?) {
        // Results are looked up by these same request objects as map keys, so indexes 0–2 must
        // keep this order.
        val requests = listOf(VisitorRequest(), RtProfileRequest(), GetClubMemberRequest())
        viewState.lockScreen()
        shouldCheckChanges = false
        networkExecutor.executeList(
            requests,
            object : AbstractRequestArrayListener() {
                override fun onFinish(result: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                    visitor = result[requests[0]] as VisitorResponse?
                    profile = result[requests[1]] as RtProfileResponse?
                    clubmember = result[requests[2]] as GetClubMemberResponse?

                    if (profileResponse?.appearance?.avatarImage != profile?.appearance?.avatarImage || !wasInitialized) {
                        viewState.setImageUrl(profile?.appearance?.avatarImage?.url)
                    }
                    if (profileResponse?.name != profile?.name || !wasInitialized) {
                        viewState.setName(profile?.name)
                        userNameFirst = profile?.name
                    }
                    if (profileResponse?.email != profile?.email || !wasInitialized) {
                        viewState.setEmail(profile?.email)
                    }
                    // The lock taken at the start of this method is released only here.
                    viewState.unlockScreen()
                    shouldCheckChanges = true
                }
            })
    }
}
