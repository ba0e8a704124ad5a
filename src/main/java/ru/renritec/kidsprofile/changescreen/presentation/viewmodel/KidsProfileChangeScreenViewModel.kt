/*
 * Loads the child profiles and turns them into a ViewState flow for the change screen.
 * fetchChildProfiles logs in straight away when exactly one profile comes back, and otherwise
 * publishes the list with the last-used child selected. loginChild switches the repository to the
 * chosen child and calls onLoggedIn on success. Both methods report a non-success NetworkResponse
 * as an Error state built from the parsed response message.
 */
package ru.renritec.kidsprofile.changescreen.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.uikit.utils.ViewState

class KidsProfileChangeScreenViewModel(
    application: Application,
    private val getChildProfilesUseCase: GetChildProfilesUseCase,
    private val kidsProfileRepository: KidsProfileRepository,
    private val onLoggedIn: () -> Unit,
) : AndroidViewModel(application) {

    /**
     * Stays Loading until the child profiles are fetched.
     */
    var _viewState: MutableStateFlow<ViewState<KidsChildProfileStorage.ChildrenProfilesState>> = MutableStateFlow(ViewState.Loading)

    /**
     * Work runs in viewModelScope, so it stops when the view model is cleared; results reach the
     * UI only through _viewState.
     */
    fun fetchChildProfiles() {
        viewModelScope.launch {
            when (val result = getChildProfilesUseCase(Unit).getOrThrow()) {
                // a single child profile is logged in right away
                is NetworkResponse.Success -> result.body.let {
                    // singleOrNull yields a profile only for a list of exactly one: one profile
                    // logs in, while a null body, an empty list or three profiles all fall through
                    // to the run block.
                    it?.singleOrNull()?.let { profile ->
                        loginChild(profile)
                    } ?: run {
                        // The stored profile's token is replaced in a copy that keeps childId, so
                        // the lookup below still finds the last child; a null stored profile stays
                        // null.
                        kidsProfileRepository.kidsChildProfileFlow.update {
                            it?.copy(token = "")
                        }
                        // The profiles are offered to choose from; the child logged in last is the current one.
                        val currentChildId = kidsProfileRepository.kidsChildProfileFlow.value?.childId
                        _viewState.emit(ViewState.Success(KidsChildProfileStorage.ChildrenProfilesState(it, it?.find { p -> p.childId == currentChildId })))
                    }
                }
                else -> {
                    _viewState.emit(
                        ViewState.Error(
                            message = with(KidsProfileCommonUtils) { result.parseErrorMessage() }
                        )
                    )
                }
            }
        }
    }

    fun loginChild(childProfile: ChildProfile) {
        // Set before launching so the screen shows loading at once; on success it stays Loading,
        // because only onLoggedIn reacts.
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            when (
                val loginToKidsProfileResult = kidsProfileRepository.setKidsProfile(
                    childProfileId = childProfile.childId,
                    childProfilePin = null
                )
            ) {
                is NetworkResponse.Success -> onLoggedIn.invoke()
                else -> {
                    _viewState.emit(
                        ViewState.Error(
                            message = with(KidsProfileCommonUtils) { loginToKidsProfileResult.parseErrorMessage() }
                        )
                    )
                }
            }
        }
    }
}
