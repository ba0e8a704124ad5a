/*
 * Shows a popup with one sign-in choice under the given view, and picking it asks RootPresenter to
 * open authorization with the "Alert" argument. All the work happens during construction: init
 * injects the managers from the app component, builds the choice list and passes it to
 * showPopupMenu.
 */
package ru.renritec.app.ui.fragment.dialogs.auth

import android.view.View
import androidx.appcompat.widget.PopupMenu
import javax.inject.Inject
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.popup.showPopupMenu

class AuthPopup(private val rootPresenter: RootPresenter, view: View) : PopupMenu(view.context, view) {
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    init {
        (RtApp.component as AppComponent).inject(this)

        // Item id 10001 is the same id the sign-in entry uses in PlaylistPopup.
        val choices = arrayListOf(
                ChoiceDialogItem(10001, view.context.getString(R.string.enter), R.drawable.ic_sign_in, {
                    rootPresenter.openAuth("Alert")
                })
        )

        showPopupMenu(view, ChoiceDialog(choices))
    }

}
