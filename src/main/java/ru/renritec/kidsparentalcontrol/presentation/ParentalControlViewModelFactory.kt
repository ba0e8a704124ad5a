/*
 * Builds the parental control view model for ViewModelProvider. It combines values passed in by
 * the caller with two dependencies looked up in Koin's global container at the moment create runs.
 */
package ru.renritec.kidsparentalcontrol.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.java.KoinJavaComponent
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.kidsparentalcontrol.data.ParentalControlDataStore
import ru.renritec.kidsparentalcontrol.domain.CustomCodeProvider
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage

internal class ParentalControlViewModelFactory(
    private val application: Application,
    private val buildTypeProvider: BuildTypeProvider,
    private val customCodeProvider: CustomCodeProvider,
    private val parentalControlDataStore: ParentalControlDataStore,
    private val versionName: String,
    private val kidsProfileRepository: KidsProfileRepository,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read: the result is always a ParentalControlViewModel cast to T, so
     * callers must request that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both Koin lookups run on every call, so Koin must already be started, with
        // GetChildProfilesUseCase and KidsChildProfileStorage registered, before the first view
        // model is requested.
        return ParentalControlViewModel(
            application,
            KoinJavaComponent.get(GetChildProfilesUseCase::class.java),
            parentalControlDataStore,
            KoinJavaComponent.get(KidsChildProfileStorage::class.java),
            buildTypeProvider,
            versionName,
        ) as T
    }

}
