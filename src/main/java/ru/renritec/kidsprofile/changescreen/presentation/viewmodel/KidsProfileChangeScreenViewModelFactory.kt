/*
 * Builds the change-screen view model from the application, repository and login callback given to
 * the factory, and gets the child-profiles use case from Koin each time create is called.
 */
package ru.renritec.kidsprofile.changescreen.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.java.KoinJavaComponent
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase

/**
 * Класс-фабрика для создания экземпляра вью-модели
 */
class KidsProfileChangeScreenViewModelFactory(
    private val application: Application,
    private val kidsProfileRepository: KidsProfileRepository,
    private val onLoggedIn: () -> Unit,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so the cast succeeds only when this factory is asked for
        // KidsProfileChangeScreenViewModel.
        return KidsProfileChangeScreenViewModel(
            application,
            KoinJavaComponent.get(GetChildProfilesUseCase::class.java),
            kidsProfileRepository,
            onLoggedIn,
        ) as T
    }
}
