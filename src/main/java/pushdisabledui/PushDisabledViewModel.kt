package pushdisabledui

import androidx.lifecycle.ViewModel
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter

/**
 * Written from its caller, PushDisabledDialogFragment (its view model) and the dialog's body: the button opens the
 * app's notification settings in the system and closes the dialog; the close button only closes it.
 */
class PushDisabledViewModel(private val router: NewRootActivityRouter) : ViewModel() {

    fun onOpenSettingsClick() {
        router.back()
        router.toAppNotificationSettings()
    }

    fun onCloseClick() {
        router.back()
    }
}
