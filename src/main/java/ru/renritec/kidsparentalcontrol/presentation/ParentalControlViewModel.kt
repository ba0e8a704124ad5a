/*
 * Drives a parental-control screen by turning child-profile storage flows and the current account
 * into Compose state and a profile ViewState. The init block collects three storage flows on
 * viewModelScope. Profile-list emissions become Success, custom-code emissions toggle
 * isCustomCodeSet, and each current-profile emission re-resolves auth and, for a signed-in user,
 * triggers a network refetch. The refetch's results come back through the profile-list flow, so
 * viewState stays Loading until that flow first emits.
 */
package ru.renritec.kidsparentalcontrol.presentation

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.core.data.CurrentUserProvider
import ru.renritec.kidsparentalcontrol.data.ParentalControlDataStore
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.uikit.utils.ViewState

class ParentalControlViewModel(
    application: Application,
    private val getChildProfilesUseCase: GetChildProfilesUseCase,
    private val parentalControlDataStore: ParentalControlDataStore,
    profileState: KidsChildProfileStorage,
    private val buildTypeProvider: BuildTypeProvider? = null,
    private val versionName: String = "",
) : AndroidViewModel(application), KoinComponent {

    private val featureProvider by inject<FeatureProvider>()
    /**
     * Resolved on first use, which happens during construction because currentAuthState's
     * initializer calls resolveInitialAuthState.
     */
    private val currentUserProvider by lazy { get<CurrentUserProvider>() }

    private val _viewState = MutableStateFlow<ViewState<KidsChildProfileStorage.ChildrenProfilesState>>(ViewState.Loading)
    val viewState: StateFlow<ViewState<KidsChildProfileStorage.ChildrenProfilesState>>
        get() = _viewState

    /**
     * Computed at construction and recomputed on every current-profile emission, so a sign-in or
     * sign-out shows up once the profile flow emits.
     */
    var currentAuthState: AuthState by mutableStateOf(resolveInitialAuthState())
    var isCustomCodeSet: Boolean by mutableStateOf(false)
    /**
     * Starts false, and in this class only changeLoginWithLastProfileSwitch sets it.
     */
    var isLoginWithLastProfile: Boolean by mutableStateOf(false)

    init {
        profileState.childrenProfilesStateFlow.onEach { state ->
            _viewState.emit(ViewState.Success(state))
        }.launchIn(viewModelScope)

        profileState.customCodeFlow.onEach {
            // A null code means none is set, so the flag reads false.
            isCustomCodeSet = it != null
        }.launchIn(viewModelScope)

        profileState.currentChildProfileFlow.onEach {
            currentAuthState = resolveInitialAuthState()
            // A signed-out user gets no fetch, and viewState keeps its last value.
            if (currentUserProvider.isUserAuthorized()) {
                fetchChildProfiles()
            }
        }.launchIn(viewModelScope)
    }

    fun changeLoginWithLastProfileSwitch(loginWithLastProfile: Boolean) {
        viewModelScope.launch {
            // The Compose state changes first so the UI reflects the switch before the DataStore
            // write completes.
            isLoginWithLastProfile = loginWithLastProfile
            parentalControlDataStore.updateLoginWithLastProfileSwitch(
                loginWithLastProfile
            )
        }
    }

    // Profiles arrive through the storage flow; only failures are reported here.
    private fun fetchChildProfiles() {
        viewModelScope.launch {
            // getOrThrow rethrows if the use case's Result is a failure. Otherwise an error
            // response replaces viewState with Error, and the next profile-list emission turns it
            // back into Success.
            when (val response = getChildProfilesUseCase(Unit).getOrThrow()) {
                is NetworkResponse.Success -> Unit
                is NetworkResponse.ApiError -> _viewState.value = ViewState.Error(response.body.message)
                is NetworkResponse.NetworkError -> _viewState.value = ViewState.Error(response.error.message)
                is NetworkResponse.UnknownError -> _viewState.value = ViewState.Error(response.error?.message)
            }
        }
    }

    // The three below are written from the screen's calls: the debug panel only outside production builds,
    // the onboarding entry when an onboarding config is given (the kids feature provider, if bound), the host's version.
    fun isNeedShowDebugPanel(): Boolean = buildTypeProvider?.isProductionBuild() == false

    /**
     * getOrNull returns false when no FeatureProvider is bound, instead of throwing; an empty
     * onboardingResult also gives false.
     */
    fun isOnboardingAvailable(): Boolean = getKoin().getOrNull<FeatureProvider>()?.onboardingResult?.isNotEmpty() == true

    fun getVersionName(): String = versionName

    private fun resolveInitialAuthState(): AuthState =
        if (currentUserProvider.isUserAuthorized()) {
            // A missing email becomes an empty string, so an authorized user always maps to
            // Authorized.
            AuthState.Authorized(currentUserProvider.getUserEmail() ?: "")
        } else {
            AuthState.NotAuthorized
        }
}
