/*
 * Builds the kids profile screen state as a state flow from the stored child profiles plus
 * appearance, background and watch history fetched over the network. On creation, one collector
 * copies each storage profile state into the view state, and another calls loadData on every
 * profile-pair emission. loadData raises the loading flags and starts separate coroutines for the
 * avatar and background and, when the toggle is on, for watch history. Each coroutine writes its
 * result back by copying the current view state.
 */
package ru.renritec.kidsprofile.screen.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.api.data.KidsProfileApi
import ru.renritec.kidsprofile.api.data.model.Appearance
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.watchhistory.api.data.WatchHistoryApi
import ru.renritec.watchhistory.api.data.model.WatchedVideo

class KidsProfileScreenViewModel(
    application: Application,
    private val kidsChildProfileStorage: KidsChildProfileStorage,
    private val kidsProfileApi: KidsProfileApi,
    private val watchHistoryApi: WatchHistoryApi,
    internal val isWatchHistoryToggleEnabled: Boolean
) : AndroidViewModel(application) {

    private companion object

    private val _errorEventFlow = MutableSharedFlow<String>()

    private val viewStateFlow = MutableStateFlow(KidsProfileScreenState())

    /**
     * Every writer goes through copy on the current value, so each update changes only the fields
     * it names and keeps the rest.
     */
    internal var viewState: KidsProfileScreenState
        get() = viewStateFlow.value
        set(value) {
            viewStateFlow.value = value
        }

    init {
        viewModelScope.launch {
            kidsChildProfileStorage.profilesState.collectLatest { state ->
                val current = viewState
                // hasChildProfiles is false for a null or empty list, and the change-profile
                // option shows only for more than one profile: two gives true, one or null gives
                // false.
                viewState = current.copy(
                    currentProfile = state.currentProfile,
                    hasChildProfiles = state.profiles?.isNotEmpty() == true,
                    isChangeChildProfileVisible = state.profiles?.size?.let { it > 1 }
                        ?: false,
                    isWatchHistoryToggleEnabled = isWatchHistoryToggleEnabled
                )
            }
        }
        viewModelScope.launch {
            kidsChildProfileStorage.profilesPair.collectLatest {
                // loadData returns right after launching its coroutines in viewModelScope, so
                // collectLatest does not cancel loads started by an earlier emission.
                loadData()
            }
        }
    }

    fun refresh() {
        loadData()
    }

    internal fun loadData() {
        viewState = viewState.copy(
            isWatchHistoryLoading = true,
            isProfileLoading = true
        )
        loadChildAvatarAndBackground()
        if (isWatchHistoryToggleEnabled) {
            loadWatchHistory()
        }
    }

    private fun loadChildAvatarAndBackground() {
        viewModelScope.launch {
            delay(500)
            val currentProfile = kidsChildProfileStorage.getCurrentProfile()
            // A failed appearance request falls back to a default Appearance, so the empty checks
            // below pick the fallbacks.
            val appearance = getAppearance() ?: Appearance()
            // An empty background falls back to the first background from the avatars endpoint,
            // which may still be null.
            val background = appearance.background.takeIf { it.isNotEmpty() }
                ?: getFirstBackground()
            // Avatar from appearance, then from the stored profile, then derived from its avatar url
            val fullAvatarUrl = appearance.full_avatar.takeIf { it.isNotEmpty() }
                ?: currentProfile?.fullAvatarUrl?.takeIf { it.isNotEmpty() }
                ?: KidsProfileCommonUtils.getFullAvatarUrlFromAvatarUrl(currentProfile?.avatarUrl)
            // With a stored profile, the result goes into storage and reaches the view state
            // through the profile-state collector. Without one, a profile holding only these
            // visuals is written to the state directly and loading is cleared.
            if (currentProfile != null) {
                val updatedProfile: ChildProfile = currentProfile.copy(
                    fullAvatarUrl = fullAvatarUrl,
                    background = background
                )
                kidsChildProfileStorage.updateCurrentProfile(updatedProfile)
            } else {
                val updatedProfile = ChildProfile(
                    fullAvatarUrl = fullAvatarUrl,
                    background = background
                )
                viewState = viewState.copy(
                    currentProfile = updatedProfile,
                    isProfileLoading = false
                )
            }
        }
    }

    private fun loadWatchHistory() {
        viewModelScope.launch {
            delay(500)
            val watchHistory = getWatchHistory()
            viewState = viewState.copy(
                watchHistory = watchHistory,
                isWatchHistoryLoading = false
            )
        }
    }

    /**
     * A success with no body still yields a default Appearance. Only a non-success response emits
     * its parsed error message on the error flow and returns null.
     */
    private suspend fun getAppearance(): Appearance? =
        when (val response = kidsProfileApi.getAppearance()) {
            is NetworkResponse.Success -> response.body ?: Appearance()
            else -> {
                _errorEventFlow.emit(with(KidsProfileCommonUtils) { response.parseErrorMessage() })
                null
            }
        }

    /**
     * Any non-success response gives null without raising an error event.
     */
    private suspend fun getFirstBackground(): String? {
        val response = kidsProfileApi.getAvatars()
        return if (response is NetworkResponse.Success) {
            response.body?.backgrounds?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * A failed request stores null as the watch history, and the loading flag is still cleared.
     */
    private suspend fun getWatchHistory(): List<WatchedVideo>? {
        val response = watchHistoryApi.getWatchHistory()
        return if (response is NetworkResponse.Success) {
            response.body?.videos
        } else {
            null
        }
    }
}
