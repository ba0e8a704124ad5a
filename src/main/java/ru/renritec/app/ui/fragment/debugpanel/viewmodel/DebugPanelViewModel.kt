/*
 * Keeps the selected network host, as its enum ordinal, in LiveData read from SharedPrefs at
 * construction. Changing host logs the user out first, then stores and publishes the new host.
 */
package ru.renritec.app.ui.fragment.debugpanel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.common.HOST

class DebugPanelViewModel(
    private val sharedPrefs: SharedPrefs,
    private val tvAuthManager: TvAuthManager
) : ViewModel() {

    private val _viewState = MutableLiveData(sharedPrefs.getHost().ordinal)
    val viewState: LiveData<Int> = _viewState

    fun changeHost(host: HOST) {
        tvAuthManager.logout()
        sharedPrefs.setHost(host)
        // This reads the host back from prefs rather than using the argument, so observers see the
        // stored value.
        _viewState.value = sharedPrefs.getHost().ordinal
    }

}
