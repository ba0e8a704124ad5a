/*
 * Loads the avatar catalogue and creates a child profile through the repository, and publishes
 * progress and errors through one state flow that starts at Loading. Both methods launch in
 * viewModelScope, set Loading first, and then map each of the four NetworkResponse kinds to an
 * outcome. Creation builds the profile locally, derives its full-size avatar URL, and reports the
 * result to the analytics handler. On success it hands the profile to the storage as current and
 * calls onProfileCreated. Because both methods write the same state, a creation call replaces
 * whatever avatar state was being shown.
 */
package ru.renritec.kidsprofile.creation.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.api.data.model.BirthMonths
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.kidsprofile.creation.analytics.ProfileCreationScreenEventsHandler
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.uikit.utils.ViewState

/**
 * onProfileCreated defaults to a no-op, so the host learns of a successful creation only if it
 * passes a callback.
 */
class KidsProfileCreationViewModel(
    application: Application,
    private val kidsProfileRepository: KidsProfileRepository,
    private val kidsChildProfileStorage: KidsChildProfileStorage,
    private val profileCreationScreenEventsHandler: ProfileCreationScreenEventsHandler,
    private val onProfileCreated: () -> Unit = {},
) : AndroidViewModel(application) {
    // Holds Avatars as the success type even while a profile is being created, where only Loading
    // and Error are ever written.
    private val _viewState: MutableStateFlow<ViewState<Avatars>> = MutableStateFlow(ViewState.Loading)

    // The getter returns the same mutable flow typed as StateFlow, so callers observe it but
    // cannot set it.
    val viewState: StateFlow<ViewState<Avatars>> get() = _viewState

    // Each call launches its own coroutine and earlier calls are not cancelled, so the response
    // that arrives last sets the final state.
    fun getAvatars() {
        viewModelScope.launch {
            _viewState.value = ViewState.Loading
            // For UnknownError the wrapped error may itself be null, which gives an Error state
            // with a null message.
            _viewState.value = when (val response = kidsProfileRepository.getAvatars()) {
                // пустой ответ заменяется набором аватарок по умолчанию
                is NetworkResponse.Success -> ViewState.Success(response.body ?: Avatars())
                is NetworkResponse.ApiError -> ViewState.Error(response.body.message)
                is NetworkResponse.NetworkError -> ViewState.Error(response.error.message)
                is NetworkResponse.UnknownError -> ViewState.Error(response.error?.message)
            }
        }
    }

    fun createChildProfile(
        name: String,
        avatar: String,
        background: String,
        birthMonth: BirthMonths,
        age: Age,
    ) {
        // On success the view state is not changed here and stays at Loading. The storage
        // receives the new profile and the host is told.
        viewModelScope.launch {
            // This overwrites any loaded avatar list, so a failed creation leaves the screen in
            // Error rather than back on the avatars.
            _viewState.value = ViewState.Loading

            val newProfile = ChildProfile(
                name = name,
                avatarUrl = avatar,
                fullAvatarUrl = KidsProfileCommonUtils.getFullAvatarUrlFromAvatarUrl(avatarUrl = avatar),
                backgroundUrl = background,
                birthMonth = birthMonth,
                age = age,
            )

            // The response body is never read. On success the locally built newProfile, not a
            // server copy, is what goes to storage.
            when (
                val response = kidsProfileRepository.createChildProfile(
                    profile = newProfile
                )
            ) {
                is NetworkResponse.Success -> {
                    // 1. Оповестить аналитку
                    profileCreationScreenEventsHandler.onConfirmClick(isSuccessful = true)
                    // 2. Записать результат в Storage
                    kidsChildProfileStorage.setUpCurrentProfile(profile = newProfile)
                    // Runs last, after analytics and after the storage has been handed the
                    // profile.
                    onProfileCreated()
                }
                is NetworkResponse.ApiError -> {
                    // 1. Оповестить аналитку
                    profileCreationScreenEventsHandler.onConfirmClick(
                        isSuccessful = false,
                        errorText = response.body.message
                    )
                    // 2. Показать новое состояние верстки
                    _viewState.emit(
                        ViewState.Error(
                            message = response.body.message
                        )
                    )
                }
                is NetworkResponse.NetworkError -> {
                    // 1. Оповестить аналитку
                    profileCreationScreenEventsHandler.onConfirmClick(
                        isSuccessful = false,
                        errorText = response.error.message
                    )
                    // 2. Показать новое состояние верстки
                    _viewState.emit(
                        ViewState.Error(
                            message = response.error.message
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    // 1. Оповестить аналитку
                    profileCreationScreenEventsHandler.onConfirmClick(
                        isSuccessful = false,
                        errorText = response.error?.message
                    )
                    // 2. Показать новое состояние верстки
                    _viewState.emit(
                        ViewState.Error(
                            message = response.error?.message
                        )
                    )
                }
            }
        }
    }
}
