/*
 * Drives a profile cell in the feed. When a view attaches, or when the authorization manager
 * reports a user change, it reads the response code stored on the ProfileFeedItem. It then sets
 * either the unauthorized mode or the normal mode with the profile fields on the ProfileCellView.
 * Click handlers and the permission check forward to rootPresenter and do nothing while it is
 * null. When opening the media screen, the presenter passes itself as the listener, so the picked
 * file comes back through takeResult.
 */
package ru.renritec.app.ui.adapter.feed.profile

import javax.inject.Inject
import org.koin.core.context.GlobalContext
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.model.gallery.BaseMediaGallery
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.fragment.profile.mediafile.MediaFileResultListener
import ru.renritec.app.ui.fragment.profile.mediafile.MediaType
import ru.renritec.core.permissions.PermissionResult
import ru.renritec.app.manager.authoptions.AuthOptionsManager

/**
 * Презентер для FeedItem с профилем
 *
 * @see ProfileCellView
 */
class ProfileCellPresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<ProfileCellView>(feedItem, instanceState),
    AuthorizationChangeListener,
    MediaFileResultListener {
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    enum class CellMode {
        NORMAL, ERROR, UNAUTHORIZED
    }

    /**
     * The managers must be assigned before addAuthListener reads authorizationManager; swapping
     * these two calls would read a lateinit property before assignment and throw.
     */
    init {
        injectManagers()

        authorizationManager.addAuthListener(this)
    }

    /** The app component has no inject for this presenter: the managers come from Koin. */
    private fun injectManagers() {
        analyticsManager = GlobalContext.get().get()
        authorizationManager = GlobalContext.get().get()
        authOptionsManager = GlobalContext.get().get()
    }

    override fun onAttachView(view: ProfileCellView) {
        updateView(view)
    }

    /**
     * 401 sets UNAUTHORIZED, passing true when no auth types are available; 204, or any code in
     * 200..299, sets NORMAL and fills name, email, avatar and cover URLs. A null code, or one such
     * as 500, calls no setter. A non-ProfileFeedItem throws ClassCastException, which is caught
     * and printed.
     */
    private fun updateView(view: ProfileCellView) {
        try {
            val feedItem = feedItem as ProfileFeedItem
            val responseCode = feedItem.profleResponse.code
            if (responseCode != null) {
                if (responseCode == 401) {
                    view.setMode(CellMode.UNAUTHORIZED, authOptionsManager.availableAuthTypes.isEmpty())
                }

                if (responseCode in 200..299) {
                    view.setMode(CellMode.NORMAL)
                    view.setName(feedItem.profleResponse.name)
                    view.setEmail(feedItem.profleResponse.email)
                    view.setImageUrl(feedItem.profleResponse.appearance?.avatarImage?.url)
                    view.setBackgroundUrl(feedItem.profleResponse.appearance?.coverImage?.url
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAuthChanged(
        oldUser: AuthorizedUser?,
        newUser: AuthorizedUser?
    ) {
        // Redraws only while a view is attached, reading the same feedItem response again.
        view?.let(::updateView)
    }

    fun onAuthClick() {
        rootPresenter?.openAuth("Not authorized")
    }

    fun onProfileSettingsClick() {
        rootPresenter?.openProfileSettings(feedItem as? ProfileFeedItem)
    }

    fun onUploadClick() {
        // A feedItem that is not a ProfileFeedItem is passed as null rather than throwing.
        rootPresenter?.openMediaFragment(feedItem as? ProfileFeedItem, MediaType.VIDEO, this)
    }

    fun checkStoragePermissions(permission: String, onPermissionsResult: ((PermissionResult) -> Unit)) {
        rootPresenter?.checkPremission(permission, onPermissionsResult)
    }

    /**
     * Only a VideoItemGallery opens the upload screen; null or any other gallery type is ignored.
     */
    override fun takeResult(mediaFile: BaseMediaGallery?) {
        (mediaFile as? VideoItemGallery) ?.let { rootPresenter?.openUploadVideoFragment(it) }
    }
}
