/*
 * Builds the debug panel view model from the shared prefs and auth manager. create ignores the
 * requested class and always returns a DebugPanelViewModel cast to T.
 */
package ru.renritec.app.ui.fragment.debugpanel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

class DebugPanelViewModelFactory(
    private val sharedPrefs: SharedPrefs,
    private val tvAuthManager: TvAuthManager
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DebugPanelViewModel(sharedPrefs, tvAuthManager) as T
    }

}
