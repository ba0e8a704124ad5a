/*
 * Caches the signed-in user's data from several endpoints (site profile, multipass profile,
 * visitor, club member) plus an email being edited, and derives display email and phone values
 * from them. Callback-based fetches go through the inherited executeRequest and store results in
 * properties whose setters notify listeners. processUserParams instead loads visitor, profile and
 * club member with suspend calls and emits a single Unit when done. Both save paths share one
 * multipass put request built from the current email and visitor name, and an authorization
 * listener wipes the cache once there is no new user.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.profile.changeemail.repository.ChangeEmailRepository
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberResponse
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileGetRequest
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfilePutRequest
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubecore.network.BaseRepository
import ru.renritec.rutubecore.network.executeCancellableSuspended
import ru.renritec.rutubecore.ui.fragment.profile.toMaskedEmail

class ProfileSettingsRepository(
    networkExecutor: RtNetworkExecutor,
    authorizationManager: AuthorizationManager?,
) : BaseRepository(networkExecutor), ChangeEmailRepository {
    /**
     * Notified synchronously, in registration order, on every assignment of profile, including
     * null.
     */
    private val profileChangedListeners: MutableList<IProfileChangedListener> = mutableListOf()
    /**
     * Public so callers add lambdas directly; each one runs on every assignment of
     * multipassProfile.
     */
    val multipassProfileChangeListeners: MutableList<(RtMultipassProfileResponse?) -> Unit> = mutableListOf()

    private var _profile: RtProfileResponse? = null

    /**
     * The setter notifies even when the new value equals the old one.
     */
    var profile: RtProfileResponse?
        get() = _profile
        set(value) {
            _profile = value
            profileChangedListeners.forEach { it.onProfileChanged(_profile) }
        }

    /**
     * Unlike profile and multipassProfile, clubmember and visitor have no listeners, so changes to
     * them are not announced.
     */
    var clubmember: GetClubMemberResponse? = null

    var multipassProfile: RtMultipassProfileResponse? = null
        set(value) {
            field = value
            multipassProfileChangeListeners.forEach { it.invoke(field) }
        }

    var visitor: VisitorResponse? = null

    /**
     * Starts empty; getFormattedEmail treats a blank value as unset and falls through to other
     * sources.
     */
    var email: String = ""
        private set

    override fun setEmail(email: String) {
        this.email = email
    }

    /**
     * If authorizationManager is null, nothing registers and the cache is never reset on logout.
     */
    init {
        authorizationManager?.addListener(object : AuthorizationChangeListener {
            override fun onAuthChanged(user: AuthorizedUser?, newUser: AuthorizedUser?) {
                if (newUser == null) {
                    // Assigned through the setters, so profile and multipass listeners receive
                    // null.
                    profile = null
                    multipassProfile = null
                    visitor = null
                    clubmember = null
                    email = ""
                }
            }
        })
    }

    fun setOnProfileChangedListener(subscriber: IProfileChangedListener) {
        profileChangedListeners += subscriber
    }

    fun removeOnProfileChangedListener(subscriber: IProfileChangedListener) {
        profileChangedListeners -= subscriber
    }

    /**
     * Priority is the locally set email, then the visitor email, then the profile email, with
     * blank counting as missing. For example, email "" and visitor email " " with profile email
     * "a@b" gives "a@b"; if all three are blank the result is null.
     */
    fun getFormattedEmail(): String? = email.takeIf { it.isNotBlank() }
        ?: visitor?.email.takeIf { !it.isNullOrBlank() }
        ?: profile?.email.takeIf { !it.isNullOrBlank() }

    fun getFormattedEmailMasked(): String? = getFormattedEmail()?.toMaskedEmail()

    fun getPhone(): String? = multipassProfile?.phone_number.takeIf { !it.isNullOrBlank() }

    /**
     * A club member phone wins over the multipass masked number; null when both are blank or
     * missing.
     */
    fun getPhoneMask(): String? {
        return clubmember?.phone.takeIf { !it.isNullOrBlank() }
            ?: multipassProfile?.masked_phone_number.takeIf { !it.isNullOrBlank() }
    }

    /**
     * The multipass request is started only from the site profile request's success callback, so a
     * failure there skips it. onCompleteCallback is handed to both requests.
     */
    fun fetchAllProfiles(
        onSuccessCallback: () -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) {
        fetchRtProfile(
            { fetchMultipassProfile(onSuccessCallback, onErrorCallback, onCompleteCallback) },
            onErrorCallback,
            onCompleteCallback
        )
    }

    fun fetchRtProfile(
        onSuccessCallback: () -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) = executeRequest(
        RtProfileRequest(),
        {
            profile = it
            onSuccessCallback.invoke()
        },
        onErrorCallback, onCompleteCallback
    )

    private fun fetchMultipassProfile(
        onSuccessCallback: () -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) {
        executeRequest(
            RtMultipassProfileGetRequest(),
            {
                multipassProfile = it
                onSuccessCallback.invoke()
            },
            onErrorCallback, onCompleteCallback
        )
    }

    /**
     * Assigns profileResponse first, notifying listeners, then the flow overwrites it with the
     * fetched profile, notifying them again.
     */
    fun processUserParams(profileResponse: RtProfileResponse?): Flow<Unit> {
        this.profile = profileResponse
        return channelFlow {
            // coroutineScope returns only after its child finishes, so each request completes
            // before the next one starts.
            val asyncVisitor = coroutineScope {
                async { networkExecutor.executeCancellableSuspended(VisitorRequest()) }
            }
            val asyncProfile = coroutineScope {
                async { networkExecutor.executeCancellableSuspended(RtProfileRequest()) }
            }
            val asyncClubmember = coroutineScope {
                async { networkExecutor.executeCancellableSuspended(GetClubMemberRequest()) }
            }
            visitor = asyncVisitor.await()
            profile = asyncProfile.await()
            clubmember = asyncClubmember.await()
            // Replaces any email set through setEmail with the fetched profile email, or empty if
            // there is none.
            email = profile?.email ?: ""
            // Emits one Unit and closes, so a collector gets a single element after all three
            // results are stored.
            trySendBlocking(Unit)
            close()
        }
    }

    /**
     * Sends only newEmail; birthDate and gender are passed as null.
     */
    override fun saveEmail(
        newEmail: String,
        onSuccessCallback: (RtMultipassProfileResponse) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) {
        saveUserParams(
            birthDate = null, gender = null, newEmail = newEmail,
            onSuccessCallback, onErrorCallback, onCompleteCallback
        )
    }

    fun saveProfile(
        birthDate: String?, gender: String?,
        onSuccessCallback: (RtMultipassProfileResponse) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) = saveUserParams(
        birthDate, gender, newEmail = null,
        onSuccessCallback, onErrorCallback, onCompleteCallback
    )

    /**
     * The request always carries the current email property and the visitor name, or empty if
     * there is no visitor. The response goes only to the caller and is not stored in
     * multipassProfile, so multipass listeners are not notified.
     */
    private fun saveUserParams(
        birthDate: String?, gender: String?, newEmail: String?,
        onSuccessCallback: (RtMultipassProfileResponse) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit,
        onCompleteCallback: () -> Unit,
    ) = executeRequest(
        request = RtMultipassProfilePutRequest(
            email = this.email,
            gender = gender,
            birthDate = birthDate,
            newEmail = newEmail,
            name = visitor?.name ?: ""
        ),
        onSuccessCallback = { onSuccessCallback.invoke(it) },
        onErrorCallback = { onErrorCallback.invoke(it) },
        onCompleteCallback = { onCompleteCallback.invoke() }
    )

    /**
     * Receives the new profile value, or null after logout, on each assignment of profile.
     */
    interface IProfileChangedListener {
        fun onProfileChanged(profileResponse: RtProfileResponse?)
    }
}
