/*
 * Backs the kids-profile settings screen: it fetches avatars when created and sends child-profile
 * edits to KidsProfileRepository. Each request runs in viewModelScope. A success is reported
 * through a returned value or a callback from the caller, and any other NetworkResponse becomes a
 * ViewState.Error on viewStateFlow. viewStateFlow must be assigned before the first failure is
 * emitted.
 */
package ru.renritec.kidsprofile.screen.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.uikit.utils.ViewState

class KidsProfileSettingsScreenViewModel(
    private val kidsProfileRepository: KidsProfileRepository
) : ViewModel() {

    /**
     * Assigned from outside before use; emitting while it is unassigned throws
     * UninitializedPropertyAccessException, and this includes a failure during the fetch started
     * in init.
     */
    internal lateinit var viewStateFlow: MutableStateFlow<ViewState<Any>>

    init {
        viewModelScope.launch {
            val avatars = getAvatars()
            avatars ?: Avatars()
            kidsProfileRepository.getAvatars()
        }
    }

    /**
     * Returns null only for a failed response, after the error has been emitted; a success with no
     * body gives an empty Avatars instead.
     */
    suspend fun getAvatars(): Avatars? {
        var avatars: Avatars? = null


        when (val response = kidsProfileRepository.getAvatars()) {
            is NetworkResponse.Success -> {
                avatars = response.body ?: Avatars()
            }
            else -> {
                viewStateFlow.emit(
                    ViewState.Error(
                        KidsProfileCommonUtils.parseErrorMessage(
                            response
                        )
                    )
                )
            }
        }
        return avatars
    }

    /**
     * Sends the full profile through the same repository call as editChildProfile; onSuccess runs
     * only on success, and never if the scope is cancelled first.
     */
    fun editChildAvatar(childProfile: ChildProfile, onSuccess: () -> Unit) {
        viewModelScope.launch {
            when (val response = kidsProfileRepository.editChildProfile(childProfile)) {
                is NetworkResponse.Success -> {
                    onSuccess()
                }
                else -> {
                    viewStateFlow.emit(
                        ViewState.Error(
                            KidsProfileCommonUtils.parseErrorMessage(
                                response
                            )
                        )
                    )
                }
            }
        }
    }

    fun editChildProfile(childProfile: ChildProfile, onSuccess: () -> Unit) {
        viewModelScope.launch {
            when (val response = kidsProfileRepository.editChildProfile(childProfile)) {
                is NetworkResponse.Success -> {
                    onSuccess()
                }
                else -> {
                    viewStateFlow.emit(
                        ViewState.Error(
                            KidsProfileCommonUtils.parseErrorMessage(
                                response
                            )
                        )
                    )
                }
            }
        }
    }
}
