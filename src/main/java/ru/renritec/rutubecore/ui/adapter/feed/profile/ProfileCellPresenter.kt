/*
 * Drives a profile cell in the feed. When the view attaches and whenever authorization changes, it
 * reads the profile response's status code from the feed item and puts the view into unauthorized
 * mode or into normal mode filled with name, email, avatar and cover. Clicks go to the root
 * presenter. An upload click first requests a video session over the network, stores the returned
 * sid and video id in prefs, then opens a video picker with this presenter as the result listener;
 * a picked video opens the upload screen.
 */
package ru.renritec.rutubecore.ui.adapter.feed.profile

import android.content.Context
import android.util.Log
import javax.inject.Inject
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionRequest
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.RtVideoSessionResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.ProfileFeedItem
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaFileResultListener
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

class ProfileCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?)
    : BaseResourcePresenter<ProfileCellView>(feedItem, instanceState), AuthorizationChangeListener, MediaFileResultListener {

    /**
     * Lazy tag for the Log.e call in uploadSession.
     */
    private val TAG by lazy { ProfileCellPresenter::class.java.simpleName }

    @Inject
    internal lateinit var prefs: Prefs

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    lateinit var context: Context

    /**
     * Id of the in-flight video session request; while it is non-null, uploadSession does nothing,
     * so repeated upload clicks start only one request.
     */
    private var requestId: Long? = null

    init {
        // Injection must run before addListener, because the lateinit fields throw if read before
        // they are set.
        RtApp.component.inject(this)
        authorizationManager.addListener(this)
    }

    /**
     * Only a 401 code or a 2xx code changes the view; a null code or any other code leaves the
     * view as it was. A feed item that is not a ProfileFeedItem makes the cast throw, and the
     * catch block prints the exception. For example, 401 gives UNAUTHORIZED with the region flag,
     * and 204 gives NORMAL with the profile fields.
     */
    private fun updateView(view: ProfileCellView) {
        try {
            val feedItem = feedItem
            val profileFeedItem = feedItem as ProfileFeedItem
            val code = profileFeedItem.profleResponse.code

            if (code != null && code == 401) {
                view.setMode(CellMode.UNAUTHORIZED, authOptionsManager.isCISBasedRegion)
                return
            }

            if (code != null && code in 200..299) {
                view.setMode(CellMode.NORMAL)
                view.setName(profileFeedItem.profleResponse.name)
                view.setEmail(profileFeedItem.profleResponse.email)
                val appearance = profileFeedItem.profleResponse.appearance
                view.setImageUrl(appearance?.avatar_image)

                val appearance1 = profileFeedItem.profleResponse.appearance
                view.setBackgroundUrl(appearance1?.cover_image)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachView(view: ProfileCellView) {
        updateView(view)
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Authorization events can arrive while no view is attached; in that case onAttachView
        // renders the view later.
        if (view != null) {
            updateView(view as ProfileCellView)
        }
    }

    fun onAuthClick() {
        rootPresenter?.openAuth(ProfileCellPresenter::class.java.simpleName)
    }

    fun onProfileSettingsClick() {
        rootPresenter?.openAccountSettings((feedItem as? ProfileFeedItem)?.profleResponse)
    }

    fun onUploadClick() {
        uploadSession()
    }

    /**
     * Public so the request listener callbacks can reset the guard to null.
     */
    fun setRequestId(requestId: Long?) {
        this.requestId = requestId
    }

    private fun uploadSession() {
        if (requestId == null) {
            try {
                // The id returned by execute becomes the guard. Each listener callback sets it
                // back to null so that a later click can start a new request.
                requestId = networkExecutor.execute(RtVideoSessionRequest(),
                        object : AbstractRequestListener<RtVideoSessionResponse>() {
                            override fun onAfterRequest(response: RtVideoSessionResponse?) {
                                setRequestId(null)
                            }

                            override fun onError(response: RtVideoSessionResponse) {
                                rootPresenter?.checkResponseError(response)
                                setRequestId(null)
                            }

                            override fun onSuccess(successResponse: RtVideoSessionResponse) {
                                // The session sid and video id are stored before the picker opens.
                                prefs.saveVideoUploadSid(successResponse.sid)
                                prefs.saveVideoUploadId(successResponse.video)

                                openMediaFragment()
                                setRequestId(null)
                            }
                        })
            } catch (e: Exception) {
                // If execute throws, the assignment never happens, so requestId stays null and the
                // user can try again after the error dialog.
                rootPresenter?.viewState?.showErrorDialog(context.getString(R.string.error_upload_title),
                        context.getString(R.string.error_upload_video), true)
                Log.e(TAG, e.toString())
            }
        }
    }

    fun openMediaFragment() {
        rootPresenter?.openMediaFragment(feedItem as? ProfileFeedItem, MediaType.VIDEO, this)
    }

    override fun takeResult(mediaFile: BaseMediaGallery?) {
        mediaFile ?: return
        // A null result or any non-video gallery item is ignored.
        if (mediaFile !is VideoItemGallery) return

        rootPresenter?.openUploadVideoFragment(mediaFile)
    }

    enum class CellMode {
        NORMAL,
        ERROR,
        UNAUTHORIZED
    }

}
