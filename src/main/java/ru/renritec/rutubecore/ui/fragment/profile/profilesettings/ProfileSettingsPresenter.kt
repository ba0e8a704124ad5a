/*
 * Drives the profile settings screen: it loads the visitor's gender, birth date and password
 * state, turns them into a list of settings rows, and saves edits made in the gender and birthday
 * pickers. Dependencies come from Koin and from RtApp.component. handleProfile, the multipass
 * profile listener and the DraneVik auth result stream all run on presenterScope and feed shared
 * fields (genderIndex, birthDateTriple, passwordState). Each of these paths ends in updateView,
 * which shows either the rows or an auth stub. onDestroy cancels the scope and unregisters the
 * authorization listener.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import android.content.Context
import androidx.annotation.StringRes
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.AvailableLoginsArgs
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.dialogs.RtGender
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.BirthDateMapper
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.GenderMapper
import ru.renritec.uikit.main.adapters.settings.options.ActionOption
import ru.renritec.uikit.main.adapters.settings.options.DataOption
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptions

/**
 * The view is driven through viewState, so commands sent before a view attaches are replayed to it
 * when it does.
 */
@InjectViewState
class ProfileSettingsPresenter : MvpPresenter<ProfileSettingsView>(), AuthorizationChangeListener,
    KoinComponent {

    val popupNotificationManager: PopupNotificationManager by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val profileSettingsAnalyticsTracker: ProfileSettingsAnalyticsTracker by inject()
    private val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()
    private val mainAppAnalyticsManager: IAnalyticsManager by inject()

    /**
     * SupervisorJob keeps one failed flow from cancelling the others in this scope. Main.immediate
     * runs collectors on the main thread, with no extra dispatch when the code is already on it.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Only stored by setRootPresenter.
     */
    private var rootPresenter: RootPresenter? = null
    /**
     * Index into RtGender.values(); openGenderSelectScreen indexes that array with it directly, so
     * it must stay within the enum's range.
     */
    private var genderIndex: Int = 0
    /**
     * Birth date as a triple of ints; null when the visitor has none set, and passed through the
     * mappers as null.
     */
    private var birthDateTriple: Triple<Int, Int, Int>? = null
    lateinit var repository: ProfileSettingsRepository
    internal lateinit var context: Context
    internal lateinit var draneVik: DraneVik

    init {
        // Must run first: it fills the lateinit repository, context and draneVik, which the rest
        // of this block and observeOnRupass read.
        RtApp.component.inject(this)
        // Auth changes trigger updateView through onAuthChanged, so the rows or the stub follow
        // login and logout.
        authorizationManager.addListener(this)
        // user_id becomes an empty string when no user is logged in.
        val startEventParams = mapOf(
            "user_id" to
                    (authorizationManager.authorizedUser?.userId?.toString() ?: ""),
            "cid" to SharedPrefs.getInstance(context).installUUID
        )
        mainAppAnalyticsManager.sendEvent(AEvent("profile_settings", null, startEventParams))
        // Subscribes before the listener below is registered, so password change results are
        // handled from construction on.
        observeOnRupass()
        // Re-check the password state whenever the multipass profile changes
        repository.multipassProfileChangeListeners.add {
            // The reloaded state replaces passwordState only after the check finishes, and
            // onCompletion redraws even if nothing was emitted.
            getCheckPasswordFlow()
                .onEach { isPasswordExist ->
                    passwordState = PasswordState.fromBoolean(isPasswordExist)
                }.onCompletion {
                    finishLoadingAndUpdateView()
                }.launchIn(presenterScope)
        }
    }

    /**
     * These properties are declared after init, so their initializers run after it. Code in init
     * must not read them synchronously; the lambdas and collectors only read them later.
     */
    private val birthDateMapper = BirthDateMapper()
    private val genderMapper = GenderMapper()
    private var passwordState: PasswordState = PasswordState.Uninitialized

    override fun attachView(view: ProfileSettingsView?) {
        super.attachView(view)
        updateView()
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        updateView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterScope.cancel()
        authorizationManager.removeListener(this)
    }

    fun handleProfile(profileResponse: RtProfileResponse?) {
        startLoading()
        // processUserParams and the password check run together; zip waits for one value from each
        // before onEach stores gender, birth date and password state read from the repository.
        getProcessUserParamsFlow(profileResponse)
            .zip(getCheckPasswordFlow()) { unit: Unit, isPasswordSet: Boolean? -> unit to isPasswordSet }
            .onEach { (_, isPasswordSet) ->
                genderIndex = genderMapper.toGenderIndex(repository.getVisitor()?.is_female)
                birthDateTriple = birthDateMapper.fromDto(repository.getVisitor()?.birthdate)
                passwordState = PasswordState.fromBoolean(isPasswordSet)
            }
            .onCompletion {
                // Runs whether the zipped flow ends normally or is cancelled, so the loader
                // started above is always hidden.
                finishLoadingAndUpdateView()
            }.launchIn(presenterScope)
    }

    private fun startLoading() {
        // Resetting to Uninitialized hides the password row until the new check finishes.
        passwordState = PasswordState.Uninitialized
        viewState.showLoader(true)
    }

    private fun finishLoadingAndUpdateView() {
        viewState.showLoader(false)
        updateView()
    }

    /**
     * Errors from processUserParams are replaced by a single Unit, so zip still gets a value and
     * the password result is not lost.
     */
    private fun getProcessUserParamsFlow(profileResponse: RtProfileResponse?) =
        repository
            .processUserParams(profileResponse)
            .catch { emitAll(flowOf(Unit)) }

    /**
     * Uses the multipass email, or the phone number if there is no email. With neither, or on an
     * error, it yields null, which fromBoolean turns into Unknown. flatMapMerge only widens
     * Boolean to Boolean?.
     */
    private fun getCheckPasswordFlow(): Flow<Boolean?> =
        (repository.getMultipassProfile()?.email
            ?: repository.getMultipassProfile()?.phone_number)?.let { login ->
            draneVik.isPasswordExist(login)
                .flatMapMerge { isPasswordExist -> flowOf<Boolean?>(isPasswordExist) }
                .catch { emitAll(flowOf(null)) }
        } ?: flowOf(null)

    private fun updateView() {
        // A logged-in user alone is not enough: the cached profile must exist and its id must
        // match the authorized user's id. A profile left over from another account therefore shows
        // the stub.
        val isAuthorized = authorizationManager.isLoggedIn &&
                repository.getProfile() != null && authorizationManager.authorizedUser?.userId == repository.getProfile()?.id
        if (isAuthorized) {
            viewState.showData(options())
        } else {
            viewState.showAuthStub()
        }
    }

    fun onBirthdaySelected(birthdayTriple: Triple<Int, Int, Int>) {
        // The local state and the redraw happen before the save, so the row shows the new date at
        // once whatever the server replies.
        birthDateTriple = birthdayTriple
        updateView()
        saveProfile(birthdayTriple = birthdayTriple)
    }

    fun onGenderSelected(gender: RtGender) {
        genderIndex = gender.ordinal
        updateView()
        // gender itself goes only to the analytics callback; the saved value comes from
        // genderIndex.
        saveProfile(gender = gender)
    }

    private fun saveProfile(
        gender: RtGender? = null,
        birthdayTriple: Triple<Int, Int, Int>? = null
    ) {
        viewState.showLoader(true)
        // Reads the fields, not the parameters, so every save sends both gender and birth date.
        // For example, after picking a gender, the current birthDateTriple is sent along with it.
        val birthDateString = birthDateMapper.toDto(birthDateTriple)
        val genderString = genderMapper.toDto(genderIndex)
        repository.saveProfile(
            birthDate = birthDateString,
            gender = genderString,
            onSuccess = {
                profileSettingsAnalyticsTracker.onProfileSuccessUpdate(gender, birthdayTriple)
            },
            onFailure = {
                showError()
            },
            onComplete = {
                viewState.showLoader(false)
            }
        )
        // Logged right after the save request is started, not when it succeeds; null strings
        // become empty.
        mainAppAnalyticsLogger.onProfileSaveClick(genderString ?: "", birthDateString ?: "")
    }

    /**
     * Row order: email, phone (only when the club member has one), gender, birthday, password
     * (only once its state is known), notifications.
     */
    private fun options(): List<SettingsOptions> {
        val options = ArrayList<SettingsOptions>()

        options.add(
            DataOption(
                iconRes = R.drawable.mail_list_icon_24,
                optionNameRes = R.string.profile_email_option_title,
                optionValue = repository.getFormattedEmailMasked() ?: "",
                onClick = {
                    profileSettingsAnalyticsTracker.onEmailClick()
                    openChangeEmailScreen()
                })
        )
        repository.getClubmember()?.phone?.let {
            options.add(
                DataOption(
                    iconRes = R.drawable.phone_list_icon_24,
                    optionNameRes = R.string.profile_phone_option_title,
                    optionValue = it,
                    canCopyValue = true,
                    onClick = {
                        profileSettingsAnalyticsTracker.onPhoneClick()
                    }
                )
            )
        }
        options.addAll(
            listOf(
                DataOption(
                    iconRes = R.drawable.profile_list_icon_24,
                    optionNameRes = R.string.profile_gender_option_title,
                    optionValue = genderMapper.toTitle(genderIndex, context),
                    canCopyValue = false,
                    onClick = {
                        profileSettingsAnalyticsTracker.onGenderClick()
                        openGenderSelectScreen()
                    }
                ),
                DataOption(
                    iconRes = R.drawable.calendar_list_icon_24,
                    optionNameRes = R.string.profile_birthday_option_title,
                    optionValue = birthDateMapper.toTitle(birthDateTriple),
                    canCopyValue = false,
                    onClick = {
                        profileSettingsAnalyticsTracker.onBirthDateClick()
                        openBirthdaySelectScreen()
                    }
                ))
        )
        // This guard keeps getPasswordOptionText from being reached with Uninitialized, the one
        // state it throws on.
        if (passwordState != PasswordState.Uninitialized) {
            options.add(
                ActionOption(
                    iconRes = R.drawable.lock_open_list_icon_24,
                    optionNameRes = getPasswordOptionText(),
                    onClick = {
                        profileSettingsAnalyticsTracker.onPasswordClick(passwordState)
                        openChangePasswordScreen()
                    }
                )
            )
        }

        options.add(
            ActionOption(
                iconRes = R.drawable.ic_notifications,
                optionNameRes = R.string.profile_notifications_option_title,
                onClick = { profileSettingsAnalyticsTracker.onNotificationSettingsClick(); openNotificationScreen() },
            )
        )
        return options
    }

    @StringRes
    private fun getPasswordOptionText(): Int {
        return when (passwordState) {
            PasswordState.Exist -> R.string.profile_password_edit_title
            PasswordState.NotExist -> R.string.profile_password_set_title
            PasswordState.Unknown -> R.string.profile_password_unknown_title
            else -> throw RuntimeException("String for $passwordState is not exist")
        }
    }

    private fun openChangeEmailScreen() {
        mainAppAnalyticsLogger.onProfileChangeEmailClick()
        viewState.openChangeEmailScreen(repository.getProfile()?.email)
    }

    private fun openBirthdaySelectScreen() {
        viewState.showBirthdaySelector(birthDateTriple)
    }

    private fun openGenderSelectScreen() {
        // Preselects the current gender; genderIndex comes from gender.ordinal or the mapper,
        // which keeps it aligned with the enum order.
        viewState.showGenderSelector(RtGender.values()[genderIndex])
    }

    private fun openChangePasswordScreen() {
        // Unknown and Uninitialized are passed on as null both here and in args.
        mainAppAnalyticsLogger.onProfileChangePasswordClick(PasswordState.toBoolean(passwordState))
        val args = AvailableLoginsArgs(
            phone = repository.getPhone(),
            phoneMask = repository.getPhoneMask(),
            email = repository.getFormattedEmail(),
            emailMask = repository.getFormattedEmailMasked(),
            passwordExist = PasswordState.toBoolean(passwordState),
        )

        // With neither a phone nor an email there is no login to change a password for, so a
        // server error alert is shown instead.
        if (args.phone.isNullOrBlank() && args.email.isNullOrBlank()) {
            popupNotificationManager.showAlertNotification(resourcesProvider.getString(R.string.error_server))
        } else {
            viewState.openRuPassChangePasswordScreen(draneVik.getChangePasswordFragment(args))
        }
    }

    private fun openNotificationScreen() {
        viewState.showNotificationScreen()
    }

    private fun showError() {
        val message = context.getString(R.string.profile_settings_saving_error_title)
        viewState.showError(message)
    }

    private fun observeOnRupass() {
        draneVik.authScreenResult
            .onEach { authScreenResult ->
                when (authScreenResult) {
                    AuthScreenResult.SuccessChangePassword -> {
                        // The message is picked from the state before it is overwritten. NotExist
                        // gives the setup text, then the state becomes Exist, so the redrawn row
                        // shows the edit title.
                        val notificationTextId = when (passwordState) {
                            PasswordState.Exist -> R.string.profile_notification_password_change_success
                            PasswordState.NotExist -> R.string.profile_notification_password_setup_success
                            else -> R.string.profile_notification_password_save_success
                        }
                        // Both results close the change password screen; other results are
                        // ignored.
                        viewState.callRouterBack()
                        passwordState = PasswordState.Exist
                        updateView()
                        popupNotificationManager.showNotification(
                            resourcesProvider.getString(notificationTextId)
                        )
                    }

                    AuthScreenResult.CancelChangePassword -> {
                        viewState.callRouterBack()
                    }

                    else -> Unit
                }
            }
            .launchIn(presenterScope)
    }

    /**
     * Uninitialized means no check has finished yet. Unknown means the check ran but gave no
     * answer (no login, or an error).
     */
    sealed class PasswordState {
        object NotExist : PasswordState()
        object Exist : PasswordState()
        object Unknown : PasswordState()
        object Uninitialized : PasswordState()

        companion object {
            /**
             * true maps to Exist, false to NotExist, and null to Unknown; it never returns
             * Uninitialized.
             */
            fun fromBoolean(isPasswordExist: Boolean?) = when (isPasswordExist) {
                true -> Exist
                false -> NotExist
                else -> Unknown
            }
            /**
             * Inverse of fromBoolean for Exist and NotExist. Unknown and Uninitialized both give
             * null.
             */
            fun toBoolean(passwordState: PasswordState) = when (passwordState) {
                Exist -> true
                NotExist -> false
                else -> null
            }
        }
    }

    fun setRootPresenter(rootPresenter: RootPresenter?) {
        this.rootPresenter = rootPresenter
    }
}
