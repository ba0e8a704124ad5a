/*
 * Builds AuthViewModel instances that share the given OAuthManager and Application.
 */
package ru.renritec.oauth.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.renritec.oauth.manager.OAuthManager

class AuthViewModelFactory(
    private val authManager: OAuthManager,
    private val app: Application,
) : ViewModelProvider.Factory {

    /**
     * Returns an AuthViewModel whatever modelClass asks for, through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (AuthViewModel(app = app, authManager = authManager) as T)
    }
}
