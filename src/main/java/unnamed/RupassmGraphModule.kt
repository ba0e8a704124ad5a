// The phone RuPass password screen's Koin needs (part rupassm): the SDK's phone password view model (its
// screenPasswordModule), which reads its screen logger and notification manager from the global context. The app hands
// the SDK no screen logger, so nothing is logged; the notification manager is the one in the sign-in fragment's scope.
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.screen.password.main.screenPasswordModule

val rupassmGraphModule = module {
    includes(screenPasswordModule)
    single<PasswordScreenLogger> {
        object : PasswordScreenLogger {
            override fun onPasswordScreenShowed(login: Login) = Unit
            override fun onPasswordScreenVerificationFailed(login: Login, exception: Throwable, errorMessage: String) = Unit
            override fun onPasswordScreenVerificationSucceed(login: Login) = Unit
            override fun onPasswordScreenErrorMessageShown(errorMessage: String) = Unit
            override fun onPasswordScreenSubmitButtonClicked(login: Login) = Unit
            override fun onPasswordScreenOtpSignInClicked(login: Login) = Unit
            override fun onPasswordScreenRestoreClicked(login: Login) = Unit
        }
    }
    factory<AuthNotificationManager> { getKoin().getOrCreateScope(SCOPE_UI_NAME, named(SCOPE_UI_NAME)).get() }
}
