/*
 * Builds the kids profile creation view model for ViewModelProvider, handing it the application,
 * repository, child profile storage, screen events handler and profile-created callback that the
 * factory holds.
 */
package ru.renritec.kidsprofile.creation.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.creation.analytics.ProfileCreationScreenEventsHandler

internal class KidsProfileCreationViewModelFactory(
    private val application: Application,
    private val kidsProfileRepository: KidsProfileRepository,
    private val onProfileCreated: () -> Unit,
    private val profileCreationScreenEventsHandler: ProfileCreationScreenEventsHandler,
    private val kidsChildProfileStorage: KidsChildProfileStorage,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked because modelClass is ignored and a KidsProfileCreationViewModel is
     * returned for any requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional, so this order must match the view model's parameters; it
        // differs from the factory's own order, with the callback passed last.
        return KidsProfileCreationViewModel(
            application,
            kidsProfileRepository,
            kidsChildProfileStorage,
            profileCreationScreenEventsHandler,
            onProfileCreated,
        ) as T
    }
}
