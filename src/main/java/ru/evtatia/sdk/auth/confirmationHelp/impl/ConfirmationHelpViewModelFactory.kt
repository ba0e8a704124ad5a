package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import pl.c_2
import pl.d_2

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.l

internal class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is cast to T without a check, so callers must request only the view model
        // type this factory builds.
        return c_2.o(
            FEATURE_NAME,
            {
                // The feature starts in the Content state.
                d_2.u(ConfirmationHelp.State.Content) {
                    l.a(this) { this@o.a.invoke(this@u.a) }
                }
            },
            { ConfirmationHelpBusinessLogic(a(), c()) }
        ) as T
    }

    companion object {
        const val FEATURE_NAME = "ConfirmationHelp"
    }
}
