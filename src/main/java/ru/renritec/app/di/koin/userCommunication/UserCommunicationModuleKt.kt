/*
 * Adds the popup library's Koin module and binds that library's router and popup show manager to
 * the app's Router singleton.
 */
package ru.renritec.app.di.koin.userCommunication

import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.communicationpopup.tv.UserCommunicationPopupShowManager
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter

val userCommunicationModule = module {
    includes(
        ru.renritec.communicationpopup.tv.di.userCommunicationModule(
            "31.3.5.TV".replace(".TV", "")
        )
    )

    // Looks up the Router singleton and casts it when resolved; the cast throws ClassCastException
    // if that Router doesn't implement UserCommunicationRouter.
    single<UserCommunicationRouter> { get<Router>() as UserCommunicationRouter }

    // The showcase's active-tab popups, opened through the same Router.
    single { UserCommunicationPopupShowManager(get()) { get<Router>().openUserCommunicationFragment(it) } }
}
