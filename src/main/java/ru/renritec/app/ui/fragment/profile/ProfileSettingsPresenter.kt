/*
 * Backs the profile settings screen. It loads the visitor, profile and club member records in one
 * batch, fills the view from them, and keeps the loaded name, sex and birth date as the baseline
 * that hasChanges compares edits against. Picked images come back through takeResult, are decoded
 * and resized to 1024 pixels wide, and are uploaded as JPEG bytes, either square-cropped as an
 * avatar or whole as a background. saveChanges sends the account and club member updates as one
 * batch and moves the baseline only when both answer 200. Network calls lock the view first and
 * unlock it from a listener callback, and server failures become dialogs through
 * checkResponseError.
 */
package ru.renritec.app.ui.fragment.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import auth.options.core.data.manager.AuthOptionsManager

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject

import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.model.gallery.BaseMediaGallery
import ru.renritec.app.model.gallery.ImageItemGallery
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.profile.mediafile.MediaFileResultListener
import ru.renritec.app.ui.fragment.profile.mediafile.MediaType
import ru.renritec.app.utils.permissions.PermissionResult
import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberResponse
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtCropBackgroundRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtCropBackgroundResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAvatarRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateAvatarResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateBackgroundRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateBackgroundResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

/**
 * Dependencies arrive by field injection in init. When rootPresenter is null, opening the gallery
 * and checking permissions do nothing.
 */
@InjectViewState
class ProfileSettingsPresenter(val rootPresenter: RootPresenter?) : MvpPresenter<ProfileSettingsView>(), MediaFileResultListener {

    /**
     * Field-injected during construction, so they are ready before any method runs.
     */
    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var appResourceManager: AppResourceManager
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager
    @Inject
    internal lateinit var syncManager: SyncManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    /**
     * Resolved on first use and used as the log tag for every caught exception.
     */
    private val tag by lazy { ProfileSettingsPresenter::class.java.simpleName }

    /**
     * Last responses from processUserParams. They stay null until that batch finishes, and
     * processPassChange reads the visitor and club member values from here.
     */
    private var visitor: VisitorResponse? = null
    private var profile: RtProfileResponse? = null
    private var clubmember: GetClubMemberResponse? = null
    /**
     * Kept false while processUserParams loads, so hasChanges reports no edits while the view
     * setters fill the form.
     */
    private var shouldCheckChanges: Boolean = false
    /**
     * Set only by processProfileSettings for the signed-in user's own profile. While it is false,
     * processUserParams pushes every profile field without comparing.
     */
    private var wasInitialized: Boolean = false

    /**
     * Baseline for hasChanges. It is set from loaded data and moved after a fully successful save.
     */
    private var userNameFirst: String? = null
    /**
     * 0 when is_female is unknown, 1 when it is true, 2 when it is false.
     */
    private var userSexFirst: Int = 0
    /**
     * Request codes passed to openImageGallery and matched in takeResult to choose avatar or
     * background handling.
     */
    val CODE_CHOOSE_IMAGE = 1321
    val CODE_CHOOSE_BACKGROUND = 2432
    /**
     * Code from the last openImageGallery call. takeResult ignores images when it matches neither
     * constant.
     */
    private var selectedCode: Int = 0
    /**
     * Stays (-1,-1,-1) until a birth date parses, so until then any triplet passed to hasChanges
     * differs from it.
     */
    private var userAgeCalendarFormatTripletFirst = Triple(-1,-1,-1)
    /**
     * Compared against the encoded JPEG size in processNewBackgroundBmp. Avatars are not checked
     * against it.
     */
    private val maxBytes: Int = 10485655 // just under 10 MB

    /**
     * Injection must run before any lateinit field is read, so it happens during construction.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
    }

    // VALIDATION
    fun hasChanges(name: String?, sex: Int?, ageCalendarFormatTriplet: Triple<Int,Int,Int>?): Boolean {
        // Until the first load completes, every call reports no change.
        if(!this.shouldCheckChanges){
            return false
        }

        // The comparison ignores case, so 'Anna' against a loaded 'anna' is no change. A null
        // baseline counts only a non-null name as a change.
        val hasNameChange = when {
            this.userNameFirst == null -> name != null
            else -> !this.userNameFirst.equals(name, ignoreCase = true)
        }

        // This flag accumulates all three checks. A null sex means not given and is ignored, and a
        // name change already sets the flag.
        var hasSexCHange = (sex != null && this.userSexFirst != sex) || hasNameChange

        // Any differing component counts: baseline (1990,0,5) against (1990,1,5) is a change. A
        // null triplet skips the date check.
        if(ageCalendarFormatTriplet != null) {
            if (this.userAgeCalendarFormatTripletFirst.first != ageCalendarFormatTriplet.first || this.userAgeCalendarFormatTripletFirst.second != ageCalendarFormatTriplet.second || this.userAgeCalendarFormatTripletFirst.third != ageCalendarFormatTriplet.third) {
                hasSexCHange = true
            }
        }

        return hasSexCHange
    }

    // HELPERS
    private fun checkResponseError(response: BaseResponse) {
        // Only RtUpdateVisitorResponse carries a detail text. Reading it is guarded, so a failure
        // there falls back to the generic message.
        var errorMessage: String? = null
        try {
            errorMessage = when (response) {
                is RtUpdateVisitorResponse -> response.detail
                else -> null
            }
        } catch (e: Exception) {
            Log.d(tag, e.toString())
        }

        when {
            // Order matters: a socket timeout wins over any server detail, then comes a non-blank
            // detail, then the generic text.
            response.exception is SocketTimeoutException -> viewState.showErrorDialog(
                    context.getString(R.string.info_network_timeout_msg_header),
                    context.getString(R.string.info_network_timeout_msg_body))
            errorMessage != null && !errorMessage.trim().isEmpty() -> viewState.showErrorDialog(message = errorMessage)
            else -> viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
        }
    }

    /**
     * Returns null when decoding yields nothing, or after showing an error dialog when the file is
     * not found. Other IOExceptions propagate to the callers, which catch them.
     */
    @Throws(IOException::class)
    private fun getScaledBitmap(uri : Uri, rotate : Int) : Bitmap? {
        var bitmap: Bitmap? = null

        try {
            val sdkVersion = Build.VERSION.SDK_INT

            val input = context.getContentResolver().openInputStream(uri)

            val opt = BitmapFactory.Options()

            // RGB_565 stores two bytes per pixel without alpha, and inSampleSize 2 halves each
            // dimension while decoding.
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            opt.inScaled = true
            opt.inSampleSize = 2
            opt.inTargetDensity = opt.inSampleSize * 1024

            bitmap = BitmapFactory.decodeStream(input, null, opt)

            if (bitmap == null) {
                bitmap = BitmapFactory.decodeStream(input)
            }

            input?.close()

            if (bitmap != null) {
                val matrix = Matrix()

                // Only 0, 90 and 180 add a rotation. Any other value leaves the matrix as
                // identity.
                when (rotate) {
                    0 -> matrix.postRotate(0f)
                    90 -> matrix.postRotate(90f)
                    180 -> matrix.postRotate(180f)
                }

                val ratio = 1024

                // Width is forced to 1024 and height keeps the aspect ratio with integer division,
                // so 800x600 becomes 1024x768. Rotation is applied afterwards, so a 90 turn then
                // gives 768x1024.
                bitmap = Bitmap.createScaledBitmap(bitmap, ratio, ratio * bitmap.height / bitmap.width, true)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                return bitmap
            }

        } catch (e: FileNotFoundException) {
            Log.e(tag, e.toString())
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
        }

        return null
    }

    /**
     * Splits the text on '-' and returns (year, zero-based month, day), so '1990-01-05' gives
     * (1990,0,5). A null input, a part count other than three, or a non-numeric part gives null.
     */
    private fun parseDateToCalendarFormat(date: String?): Triple<Int, Int, Int>? {
        try {
            if (date != null) {
                val splitedDate = date.split("-", ignoreCase = true)
                if (splitedDate.size == 3) {
                    val year = splitedDate[0].toInt()
                    val month = splitedDate[1].toInt() - 1 // calendar months are zero-based
                    val day = splitedDate[2].toInt()
                    return Triple(year, month, day)
                }
            }
        } catch (e: Exception) {
            Log.d(tag, e.toString())
        }
        return null
    }

    /**
     * The profile argument serves only as the previous snapshot for comparison. The fresh profile
     * is always fetched in this batch.
     */
    private fun processUserParams(profile: RtProfileResponse?){
        val requests = mutableListOf (
            VisitorRequest(),
            RtProfileRequest(),
            GetClubMemberRequest()
        )

        // This lock is released only inside onFinish.
        viewState.lockScreen()

        shouldCheckChanges = false

        // Responses are looked up by the same request instances used as map keys, so a missing
        // response becomes null.
        networkExecutor.executeList(requests, object : AbstractRequestArrayListener() {
            override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                visitor = responses[requests[0]] as VisitorResponse?
                this@ProfileSettingsPresenter.profile = responses[requests[1]] as RtProfileResponse?
                clubmember = responses[requests[2]] as GetClubMemberResponse?

                // BACKGROUND
                val prevProfileBgImage = profile?.appearance?.cover_image
                val newProfileBgImage = this@ProfileSettingsPresenter.profile?.appearance?.cover_image

                // Each field is pushed when the fresh value differs from the argument's, or
                // unconditionally while wasInitialized is false.
                if (prevProfileBgImage != newProfileBgImage || !this@ProfileSettingsPresenter.wasInitialized) {
                    viewState.setBackgroundUrl(this@ProfileSettingsPresenter.profile?.appearance?.cover_image)
                }

                // AVATAR
                val prevProfileImage = profile?.appearance?.avatar_image
                val newProfileImage = this@ProfileSettingsPresenter.profile?.appearance?.avatar_image
                if (prevProfileImage != newProfileImage || !this@ProfileSettingsPresenter.wasInitialized) {
                    viewState.setImageUrl(this@ProfileSettingsPresenter.profile?.appearance?.avatar_image)
                }

                // NAME
                val prevProfileName = profile?.name
                val newProfileName = this@ProfileSettingsPresenter.profile?.name
                if (prevProfileName != newProfileName || !this@ProfileSettingsPresenter.wasInitialized) {
                    viewState.setName(this@ProfileSettingsPresenter.profile?.name)
                    // The name baseline moves only together with the pushed name, so it stays
                    // equal to what the view shows.
                    userNameFirst = this@ProfileSettingsPresenter.profile?.name
                }

                // EMAIL
                val prevProfileEmail = profile?.email
                val newProfileEmail = this@ProfileSettingsPresenter.profile?.email
                if (prevProfileEmail != newProfileEmail || !this@ProfileSettingsPresenter.wasInitialized) {
                    viewState.setEmail(this@ProfileSettingsPresenter.profile?.email)
                }

                // SEX
                viewState.setSex(visitor?.is_female)
                // Sex and birth date are always pushed from the visitor, without comparison. The
                // mapping matches saveChanges, where 2 is sent as not female.
                userSexFirst = when (visitor?.is_female) {
                    true -> 1
                    false -> 2
                    else -> 0
                }

                // AGE
                val triplet = parseDateToCalendarFormat(visitor?.birthdate)
                // A missing or unparsable birth date leaves both the view and the (-1,-1,-1)
                // baseline untouched.
                if(triplet != null){
                    viewState.setBirthDate(triplet.first, triplet.second, triplet.third)
                    userAgeCalendarFormatTripletFirst = triplet
                }

                viewState.unlockScreen()

                // Enabled last, after all view setters, so hasChanges compares only user edits
                // against the new baseline.
                this@ProfileSettingsPresenter.shouldCheckChanges = true
            }
        })
    }

    // UI ACTIONS
    fun getByteArray(bmp: Bitmap): ByteArray {
        // Encodes as JPEG at quality 80. This byte array is what the background size check and
        // both uploads use.
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 80/*ignored for PNG*/, stream)
        val bitmapdata = stream.toByteArray()
        return bitmapdata
    }

    /**
     * The code is stored before opening so that takeResult can route the picked image. This
     * presenter is registered as the result listener.
     */
    fun openImageGallery(code: Int) {
        this.selectedCode = code
        rootPresenter?.openMediaFragment(null, MediaType.IMAGE, this)
    }

    /**
     * Decodes and resizes the image, rejects small or oversized results, then uploads the bytes.
     * On success the view receives the resized bitmap with the returned id.
     */
    fun processNewBackgroundBmp(uri : Uri?, rotate : Int) {
        if (uri == null) {
            return
        }

        try {
            val bitmap = getScaledBitmap(uri, rotate)

            if (bitmap == null) {
                viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
                return
            }

            val bitmapdata = getByteArray(bitmap)

            if ((bitmap.height or bitmap.width) <= 50) {
                viewState.showErrorDialog(message = context.getString(R.string.info_profile_small_size_image))
            } else if (bitmapdata.size > maxBytes) {
                viewState.showErrorDialog(message = context.getString(R.string.info_profile_big_size_image))
            } else {
                viewState.lockScreen()

                analyticsManager.track(AnalyticsEvent("ProfileBackgroundUpdateTry"), true)

                networkExecutor.execute(RtUpdateBackgroundRequest(bitmapdata), object : AbstractRequestListener<RtUpdateBackgroundResponse>() {
                    override fun onSuccess(response: RtUpdateBackgroundResponse) {
                        // onSuccess can still carry a failed result, so only isSuccess triggers
                        // tracking and the view update.
                        if (response.isSuccess) {
                            analyticsManager.track(AnalyticsEvent("ProfileBackgroundUpdateSuccess"))
                            viewState.setSizeImage(bitmap, response.id)
                        }
                    }

                    override fun onAfterRequest(response: RtUpdateBackgroundResponse?) {
                        analyticsManager.endTimedEvent("ProfileBackgroundUpdateTry")
                    }

                    override fun onError(response: RtUpdateBackgroundResponse) {
                        analyticsManager.track(AnalyticsEvent("ProfileBackgroundUpdateFailure", properties = mapOf("statusCode" to response.code.toString())))
                        checkResponseError(response)
                        viewState.unlockScreen()
                    }

                })
            }
        } catch (e: Exception) {
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
            Log.e(tag, e.toString())
        }
    }

    /**
     * The resized bitmap is cropped to a centered square before upload. There is no byte-size
     * limit on this path.
     */
    fun processNewImageBmp(uri : Uri?, rotate : Int) {
        if (uri == null) {
            return
        }

        try {

            val sourceBitmap = getScaledBitmap(uri, rotate)

            if (sourceBitmap == null) {
                viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
                return
            }

            var croppedBitmap : Bitmap? = null

            // Crops to the shorter side, centered. A 1024x768 image starts at x = 512 - 384 = 128
            // and keeps 768x768. A 768x1024 image starts at y = 512 - 384 = 128.
            if (sourceBitmap.width >= sourceBitmap.height) {
                croppedBitmap = Bitmap.createBitmap(
                        sourceBitmap, sourceBitmap.width / 2 - sourceBitmap.height / 2, 0, sourceBitmap.height, sourceBitmap.height)
            } else {
                croppedBitmap = Bitmap.createBitmap(
                        sourceBitmap, 0, sourceBitmap.height / 2 - sourceBitmap.width / 2, sourceBitmap.width, sourceBitmap.width)
            }

            val bitmapdata = getByteArray(croppedBitmap)

            viewState.lockScreen()

            analyticsManager.track(AnalyticsEvent("ProfileAvatarUpdateTry"), true)

            networkExecutor.execute(RtUpdateAvatarRequest(bitmapdata), object : AbstractRequestListener<RtUpdateAvatarResponse>() {
                override fun onSuccess(response: RtUpdateAvatarResponse) {
                    if (response.isSuccess) {
                        analyticsManager.track(AnalyticsEvent("ProfileAvatarUpdateSuccess"))
                        viewState.setImageUrl(response.avatar)
                        viewState.showSuccessToast(context.getString(R.string.info_profile_avatar_changed))
                    }
                }

                // Unlocking here covers success and error alike.
                override fun onAfterRequest(response: RtUpdateAvatarResponse?) {
                    analyticsManager.endTimedEvent("ProfileAvatarUpdateTry")
                    viewState.unlockScreen()
                }

                override fun onError(response: RtUpdateAvatarResponse) {
                    analyticsManager.track(AnalyticsEvent("ProfileAvatarUpdateFailure", properties = mapOf("statusCode" to response.code.toString())))
                    checkResponseError(response)
                }
            })

        } catch (e: IOException) {
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
            Log.e(tag, e.toString())
        } catch (e: Exception) {
            viewState.showErrorDialog(context.getString(R.string.error_upload_title), context.getString(R.string.error_find_file))
            Log.e(tag, e.toString())
        }
    }

    /**
     * Asks the server to crop the background at path to the rectangle between the two corner
     * points. The returned image URL replaces the shown background.
     */
    fun cropBackground(path: String, xTop: Int, yTop: Int, xBottom: Int, yBottom: Int) {
        try {
            networkExecutor.execute(RtCropBackgroundRequest(path, xTop, yTop, xBottom, yBottom), object : AbstractRequestListener<RtCropBackgroundResponse>() {
                override fun onSuccess(response: RtCropBackgroundResponse) {
                    analyticsManager.track(AnalyticsEvent("ProfileCropBackgroundSuccess"))
                    viewState.setBackgroundUrl(response.image)
                    viewState.showSuccessToast(context.getString(R.string.info_profile_background_changed))
                }

                override fun onAfterRequest(response: RtCropBackgroundResponse?) {
                    analyticsManager.endTimedEvent("ProfileCropBackgroundTry")
                    viewState.unlockScreen()
                }

                override fun onError(response: RtCropBackgroundResponse) {
                    analyticsManager.track(AnalyticsEvent("ProfileCropBackgroundFailure", properties = mapOf("statusCode" to response.code.toString())))
                    checkResponseError(response)
                }
            })
        } catch (e: Exception) {
            // Only logged; no dialog appears if creating or sending the request throws.
            Log.e(tag, e.toString())
        }

    }

    /**
     * The callback fires only through rootPresenter, so with a null rootPresenter it is never
     * called.
     */
    fun checkStoragePermissions(permission: String, onPermisionsResult: (PermissionResult) -> Unit) {
        rootPresenter?.checkPremission(permission) {
            onPermisionsResult(it)
        }
    }

    /**
     * Content URIs are resolved through the '_data' column of the first row, and file URIs use
     * their last segment. Other schemes give 'unknown_' plus the last segment. A content query
     * that returns no row keeps 'unknown'.
     */
    fun getFileNameByUri(uri: Uri): String {
        var fileName = "unknown"

        if (uri.getScheme() != null && uri.getScheme().compareTo("content") == 0) {
            val cursor = context.getContentResolver().query(uri, null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val mUri = Uri.parse(cursor.getString(cursor.getColumnIndex("_data")))
                fileName = mUri.getLastPathSegment().toString()
            }
        } else if (uri.getScheme() != null && uri.getScheme().compareTo("file") == 0) {
            fileName = uri.getLastPathSegment().toString()
        } else
            fileName += "_" + uri.getLastPathSegment()

        return fileName
    }

    /**
     * Fills the view at once from the given profile only when it belongs to the signed-in user,
     * and marks the screen initialized. In every case processUserParams then refreshes from the
     * server, comparing against this profile.
     */
    fun processProfileSettings(profileResponse: RtProfileResponse?) {
        if (authorizationManager.isAuthorized() && profileResponse != null) {
            if (authorizationManager.getUser()?.userId == profileResponse.id) {

                // BACKGROUND
                viewState.setBackgroundUrl(profileResponse.appearance?.cover_image)

                // AVATAR
                viewState.setImageUrl(profileResponse.appearance?.avatar_image)

                // NAME
                viewState.setName(profileResponse.name)
                userNameFirst = profileResponse.name

                // EMAIL
                viewState.setEmail(profileResponse.email)

                this@ProfileSettingsPresenter.wasInitialized = true

            }
        }

        // other user params
        processUserParams(profileResponse)
    }

    /**
     * Reads the visitor and club member cached by the last processUserParams. With club access,
     * the club phone is passed only if the club response succeeded; otherwise nothing happens.
     * Without access, or before any visitor has loaded, null is passed.
     */
    fun processPassChange() {
        val clubResult = this@ProfileSettingsPresenter.clubmember
        val visResult = this@ProfileSettingsPresenter.visitor

        if(visResult != null && visResult.isSuccess && visResult.has_club_access==true) {
            if (clubResult != null && clubResult.isSuccess) {
                viewState.goPassChange(clubResult.phone)
            }
        }else{
            viewState.goPassChange(null)
        }
    }

    /**
     * Sex 2 maps to not female and 'm'; anything else maps to female and 'f'. The month goes back
     * to one-based, so (1990,0,5) is sent as '1990-01-05' to both endpoints.
     */
    fun saveChanges(name: String, sex: Int, ageCalendarFormatTriplet: Triple<Int,Int,Int>) {
        val sexString = when (sex) {
            2 -> "false"
            else -> "true"
        }
        val birthdateString = String.format("%04d-%02d-%02d", ageCalendarFormatTriplet.first, ageCalendarFormatTriplet.second + 1, ageCalendarFormatTriplet.third)
        val userAccountUpdateRequest = RtUpdateVisitorRequest(name, sexString, birthdateString)

        val sexStringClub = when (sex) {
            2 -> "m"
            else -> "f"
        }
        val birthdateStringClub = String.format("%04d-%02d-%02d", ageCalendarFormatTriplet.first, ageCalendarFormatTriplet.second + 1, ageCalendarFormatTriplet.third)
        val clubUpdateRequest = ClubMemberRequest(name, sexStringClub, birthdateStringClub)


        // Both updates go out as one batch and are judged together in onFinish.
        val apiCalls = mutableListOf<BaseRequest<out BaseResponse>>(userAccountUpdateRequest, clubUpdateRequest)
        viewState.lockScreen()

        analyticsManager.track(AnalyticsEvent("ProfileSettingsNameSexAgeTry"), true)

         networkExecutor.executeList(apiCalls, object : AbstractRequestArrayListener() {
            override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                val accountResponse = responses[apiCalls[0]] as RtUpdateVisitorResponse?
                val clubResponse = responses[apiCalls[1]] as ClubMemberResponse?

                if (accountResponse != null && clubResponse != null) {
                    // The baseline moves only when both return 200, so hasChanges then reports no
                    // change for the saved values.
                    if (accountResponse.code == 200 && clubResponse.code == 200) {
                        analyticsManager.track(AnalyticsEvent("ProfileSettingsNameSexAgeSuccess"))
                        this@ProfileSettingsPresenter.userNameFirst = name
                        this@ProfileSettingsPresenter.userSexFirst = sex
                        this@ProfileSettingsPresenter.userAgeCalendarFormatTripletFirst = ageCalendarFormatTriplet
                        viewState.showSuccessSnackBar("")
                    } else if (accountResponse.code == 200) {
                        if (clubResponse.code == null || clubResponse.code != 200) {
                            analyticsManager.track(AnalyticsEvent("ProfileSettingsNameSexAgeFailure",
                                    properties = mapOf("statusCode" to clubResponse.code.toString(),
                                            "message" to clubResponse.toString())))

                            if (clubResponse.errorBirthdate != null) {
                                clubResponse.errorBirthdate?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_field_age), it) }
                            } else if (clubResponse.errorName != null) {
                                clubResponse.errorName?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_field_name), it) }
                            } else {
                                checkResponseError(clubResponse)
                            }
                        }
                    } else {
                        // When the account update failed, its own errors are reported whatever the
                        // club result was.
                        if (accountResponse.code == null || accountResponse.code != 200) {
                            analyticsManager.track(AnalyticsEvent("ProfileSettingsNameSexAgeFailure",
                                    properties = mapOf("statusCode" to accountResponse.code.toString(),
                                            "message" to accountResponse.toString())))

                            if (accountResponse.errorBirthdate != null) {
                                accountResponse.errorBirthdate?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_field_age), it) }
                            } else if (accountResponse.errorName != null) {
                                accountResponse.errorName?.let { viewState.showErrorDialog(context.getString(R.string.info_profile_field_name), it) }
                            } else {
                                checkResponseError(accountResponse)
                            }
                        }
                    }
                }

                // Reached for every outcome, including a missing response, so the timed event
                // always ends and the screen always unlocks.
                analyticsManager.endTimedEvent("ProfileSettingsNameSexAgeTry")

                viewState.updateSubmitBtnState()
                viewState.unlockScreen()
            }
        })
    }

    // RESULTS
    override fun takeResult(mediaFile: BaseMediaGallery?) {

        // Only gallery images are handled, and selectedCode decides between avatar and background.
        // Other media or codes are ignored.
        when(mediaFile){
            is ImageItemGallery -> {
                when {
                    selectedCode == CODE_CHOOSE_IMAGE -> processNewImageBmp(mediaFile.uri, mediaFile.orientation)
                    selectedCode == CODE_CHOOSE_BACKGROUND -> processNewBackgroundBmp(mediaFile.uri, mediaFile.orientation)
                }
            }
        }
    }
}
