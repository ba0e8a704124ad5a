/*
 * Drives the channel settings screen. On creation it loads the channel profile through the
 * repository if the user is logged in, then sends avatar, cover, title, description and option
 * rows to the view. Title and description edits are kept in memory and compared with the
 * repository's profile to enable saving, and a save patches both fields in one request. Image
 * picks go through the root presenter's media screen, which calls back takeResult; the code stored
 * by openImageGallery decides whether the image becomes the avatar or the background, and a
 * background is uploaded and then cropped in a second request. Failed requests end in
 * handleResponseError, which picks one error dialog.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.net.SocketTimeoutException
import javax.inject.Inject

import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileDeleteRequest
import ru.renritec.rutubeapi.network.request.profile.RtPatchProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtCropBackgroundRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAvatarRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateBackgroundRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.channel.ChannelVerificationStatus
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaFileResultListener
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.rutubecore.ui.fragment.profile.model.ActionOption
import ru.renritec.rutubecore.ui.fragment.profile.model.DataOption
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

/**
 * Implements MediaFileResultListener so it can pass itself to the media screen and receive the
 * picked file in takeResult.
 */
@InjectViewState
class ChannelSettingsPresenter(val rootPresenter: RootPresenter?) :
    MvpPresenter<ChannelSettingsView>(), MediaFileResultListener {

    /**
     * All four fields are filled by RtApp.component.inject in init, and none of them may be read
     * before that call.
     */
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var repository: ChannelSettingsRepository
    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger
    @Inject
    internal lateinit var context: Context

    /**
     * These hold pending edits, which isTitleChanged and isDescriptionChanged compare with
     * repository.profile; an empty string stands for a missing name or description.
     */
    internal var newTitle: String = ""
    internal var newDescription: String = ""

    private val bitmapHandler: BitmapHandler
    /**
     * This is the upper limit in bytes for an encoded background, and larger images are refused
     * before upload.
     */
    private val maxBytes: Int = 10485655
    /**
     * Set by openImageGallery and read in takeResult to route the next picked image; the default 0
     * matches neither branch.
     */
    private var selectedCode: Int = 0

    /**
     * These hold the last URLs sent to the view, so that showNewAvatar and showNewBackground can
     * skip repeats.
     */
    private var newAvatar: String = ""
    private var newBackground: String = ""

    init {
        // Injection must run first, because BitmapHandler needs context and reading any lateinit
        // field before inject throws.
        RtApp.component.inject(this)

        bitmapHandler = BitmapHandler(context)
        // A logged-out user gets the auth stub without any network call.
        if (authorizationManager.isLoggedIn)
            processUserParams()
        else viewState.showAuthStub()
    }

    /**
     * Called after each edit and after a successful save; the button is enabled only while the
     * title or description differs from the saved profile.
     */
    internal fun refreshSaveButtonState() {
        viewState.setSaveButtonEnabled(isDataChanged())
    }

    fun setNewTitle(text: CharSequence?) {
        newTitle = text?.toString() ?: ""
        refreshSaveButtonState()
    }

    fun setNewDescription(text: CharSequence?) {
        newDescription = text?.toString() ?: ""
        refreshSaveButtonState()
    }

    /**
     * Stored straight on the repository, where the donate option reads it when tapped.
     */
    fun setNewDonationUrl(url: String) {
        repository.donationUrl = url
    }

    fun onDeleteChannelClick() {
        mainAppAnalyticsLogger.onChannelDeleteClick()
    }

    fun onDeleteChannelCancel() {
        mainAppAnalyticsLogger.onChannelDeleteCancelClick()
    }

    fun saveData(title: String, description: String) {
        // isBlank also rejects a title of only spaces, and the early return leaves newTitle
        // untouched.
        if (title.isBlank()) {
            viewState.showErrorDialog(
                null,
                context.getString(R.string.channel_name_empty_dialog_text)
            )
            return
        }
        newTitle = title
        newDescription = description

        val isTitleChanged = isTitleChanged()
        val isDescriptionChanged = isDescriptionChanged()

        // Nothing differs from the profile, for example when the user typed and then restored the
        // old title, so no request is sent.
        if (!isTitleChanged && !isDescriptionChanged) {
            viewState.setSaveButtonEnabled(false)
        } else {
            saveChanges(isTitleChanged, isDescriptionChanged)
        }
    }

    fun openImageGallery(code: Int) {
        // The code stays here until the media screen calls takeResult, so a second call before
        // that overwrites it.
        selectedCode = code
        rootPresenter?.openMediaFragment(null, MediaType.IMAGE, this)
    }

    /**
     * Results that are not an ImageItemGallery, including null, are ignored.
     */
    override fun takeResult(file: BaseMediaGallery?) {
        (file as? ImageItemGallery)?.also {
            // 2432 requests a background image, 1321 an avatar
            when (selectedCode) {
                2432 -> {
                    processNewBackgroundBmp(it.uri, it.orientation)
                }
                1321 -> {
                    processNewAvatarBmp(it.uri, it.orientation)
                }
            }
        }
    }

    /**
     * Builds two rows on each call: donate, then verification status, whose title is the long one
     * only when the status is NONE and whose value comes from mapStatusTitle.
     */
    fun options(): List<SettingsOptions> {
        val options = mutableListOf<SettingsOptions>()
        options.add(
            ActionOption(-1, R.string.channel_donate_option_title,
                {
                    // A missing donation URL is passed as an empty string.
                    viewState.openDonationsScreen(repository.donationUrl.orEmpty())
                    mainAppAnalyticsLogger.onChannelSettingsDonateClick()
                })
        )
        options.add(
            DataOption(
                -1,
                if (repository.verificationStatus == ChannelVerificationStatus.NONE) {
                    R.string.channel_status_option_title
                } else R.string.channel_status_option_title_short,
                mapStatusTitle(repository.verificationStatus),
                {
                    // The click is logged only for status NONE, but the browser opens for every
                    // status.
                    if (repository.verificationStatus == ChannelVerificationStatus.NONE) {
                        mainAppAnalyticsLogger.onChannelSettingsOfficialStatusClick()
                    }
                    rootPresenter?.showBrowser("https://studio.renritec.ru/verification")
                }
            )
        )
        return options
    }

    fun processDeleteChannel() {
        viewState.showLoader(true)
        mainAppAnalyticsLogger.onChannelDeleteOkClick()
        // On success the root presenter handles the deleted channel, and the last lambda hides the
        // loader.
        repository.executeRequest(
            RtMultipassProfileDeleteRequest(),
            {
                rootPresenter!!.onChannelDeleted()
            },
            { handleResponseError(it) },
            { viewState.showLoader(false) })
    }

    /**
     * Runs only after the background upload succeeds; it hides the loader that
     * processNewBackgroundBmp left on and shows the cropped image URL from the response.
     */
    private fun processCropBackgroundBmp(bitmap: Bitmap, responseId: Int?) {
        val rect = bitmapHandler.getBackgroundSizeRect(bitmap)
        repository.executeRequest(
            RtCropBackgroundRequest(
                responseId.toString(),
                rect.right,
                rect.top,
                rect.right + rect.left,
                rect.top + rect.bottom
            ),
            {
                showNewBackground(it.image)
                viewState.showSuccessToast(context.getString(R.string.info_profile_background_changed))
            },
            { handleResponseError(it) },
            { viewState.showLoader(false) })
    }

    private fun processNewAvatarBmp(uri: Uri, orientation: Int) {
        // A null result means the image could not be read, so the find-file error appears before
        // any loader is shown.
        val byteArray = bitmapHandler.processNewImageBmp(uri, orientation)

        if (byteArray == null) {
            viewState.showErrorDialog(
                context.getString(R.string.error_upload_title),
                context.getString(R.string.error_find_file)
            )
            return
        }

        viewState.showLoader(true)

        repository.executeRequest(
            RtUpdateAvatarRequest(byteArray),
            {
                mainAppAnalyticsLogger.onAvatarChanged()
                showNewAvatar(it.avatar)
                // The cached profile is rebuilt with copy so that later reads see the new avatar;
                // with no cached profile it stays null.
                val appearance = repository.profile?.appearance?.copy(avatar_image = it.avatar)
                val profile = repository.profile?.copy(appearance = appearance)
                rootPresenter?.authManager?.updateAvatarUrl(it.avatar)
                repository.profile = profile
                viewState.showSuccessToast(context.getString(R.string.info_profile_avatar_changed))
            },
            { handleResponseError(it) },
            { viewState.showLoader(false) })
    }

    private fun processNewBackgroundBmp(uri: Uri, orientation: Int) {
        val item = bitmapHandler.processNewBackgroundBmp(uri, orientation)

        if (item == null) {
            viewState.showErrorDialog(
                context.getString(R.string.error_upload_title),
                context.getString(R.string.error_find_file)
            )
            return
        }

        // An image with either side of 50 pixels or less is refused, so 800 by 50 fails while 51
        // by 51 passes.
        if (item.height <= 50 || item.width <= 50) {
            viewState.showErrorDialog(
                null,
                context.getString(R.string.info_profile_small_size_image)
            )
            return
        }

        val byteArray = bitmapHandler.getByteArray(item)

        // The limit is checked after encoding, so it applies to the uploaded bytes and not to the
        // pixel count.
        if (byteArray.size > maxBytes) {
            viewState.showErrorDialog(
                null,
                context.getString(R.string.info_profile_big_size_image)
            )
            return
        }

        viewState.showLoader(true)
        // The fourth lambda is empty so the loader stays on through the crop request, which is why
        // the error lambda hides it itself.
        repository.executeRequest(
            RtUpdateBackgroundRequest(byteArray),
            {
                mainAppAnalyticsLogger.onBackgroundChanged()
                processCropBackgroundBmp(item, it.id)
            },
            {
                viewState.showLoader(false)
                handleResponseError(it)
            }, {})
    }

    private fun processUserParams() {
        viewState.showLoader(true)
        // On success the view is filled from repository.profile; a failure falls back to the auth
        // stub rather than an error dialog.
        repository.getChannelData(
            {
                viewState.showChannelStub()
                showNewAvatar(repository.profile?.appearance?.avatar_image)
                showNewBackground(repository.profile?.appearance?.cover_image)

                viewState.run {
                    setChannelTitle(repository.profile?.name)
                    setChannelDescription(repository.profile?.description)
                    setOptions(options())
                }
            },
            { viewState.showAuthStub() },
            { viewState.showLoader(false) }
        )
    }

    private fun saveChanges(titleChanged: Boolean, descriptionChanged: Boolean) {
        viewState.showLoader(true)
        // Both fields are always sent even when only one changed; the flags only choose which
        // analytics events fire.
        repository.executeRequest(
            RtPatchProfileRequest(newTitle, newDescription),
            {
                if (titleChanged) {
                    mainAppAnalyticsLogger.onChannelSettingsNameChanged(newTitle)
                }
                if (descriptionChanged) {
                    mainAppAnalyticsLogger.onChannelSettingsDescriptionChanged(newDescription)
                }
                // Replacing the cached profile before refreshSaveButtonState makes the saved
                // values the new baseline, so the save button turns off.
                repository.profile = it
                viewState.showSuccessSnackBar(context.getString(R.string.info_profile_info_changes_saved))
                refreshSaveButtonState()
            },
            { handleResponseError(it) },
            { viewState.showLoader(false) })
    }

    private fun isDataChanged(): Boolean {
        return isTitleChanged() || isDescriptionChanged()
    }

    /**
     * A null name counts as empty, so an empty newTitle against a null name is not a change.
     */
    private fun isTitleChanged(): Boolean = newTitle != (repository.profile?.name ?: "")

    private fun isDescriptionChanged(): Boolean =
        newDescription != (repository.profile?.description ?: "")

    private fun showNewAvatar(src: String?) {
        // An equal URL skips the view call; null is stored as an empty string, so a later null
        // still differs from it and reaches setAvatarUrl again.
        if (newAvatar == src)
            return
        newAvatar = src ?: ""
        viewState.setAvatarUrl(src)
    }

    private fun showNewBackground(src: String?) {
        if (newBackground == src)
            return
        newBackground = src ?: ""
        viewState.setBackgroundUrl(src)
    }

    /**
     * Picks one dialog in this order: a timeout, then a non-blank detail from
     * RtUpdateVisitorResponse, then the first name error of RtProfileResponse, then a generic
     * message.
     */
    private fun handleResponseError(result: BaseResponse) {
        val errorMessage = when (result) {
            is RtUpdateVisitorResponse -> result.detail
            else -> null
        }

        when {
            result.exception is SocketTimeoutException -> viewState.showErrorDialog(
                context.getString(R.string.info_network_timeout_msg_header),
                context.getString(R.string.info_network_timeout_msg_body)
            )
            !errorMessage.isNullOrBlank() -> viewState.showErrorDialog(null, errorMessage)
            result is RtProfileResponse -> viewState.showErrorDialog(
                null, result.errorBody?.name?.firstOrNull()
                    ?: context.getString(R.string.something_wrong_description)
            )
            else -> viewState.showErrorDialog(
                null,
                context.getString(R.string.something_wrong_description)
            )
        }
    }

    private fun mapStatusTitle(status: ChannelVerificationStatus): String {
        // The when is used as an expression without else, so it must cover every
        // ChannelVerificationStatus value, and a new status needs its own branch here.
        return context.getString(
            when (status) {
                ChannelVerificationStatus.WAIT -> R.string.channel_status_wait
                ChannelVerificationStatus.OK -> R.string.channel_status_ok
                ChannelVerificationStatus.FAIL -> R.string.channel_status_fail
                ChannelVerificationStatus.NONE -> R.string.channel_status_none
            }
        )
    }

}
