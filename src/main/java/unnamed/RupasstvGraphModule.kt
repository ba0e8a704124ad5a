// The TV RuPass sign-in's Koin needs beyond the QR screen: the SDK's password screen (its screenPasswordModule) and, in
// the sign-in fragment's scope, the screen logger that module reads (the app hands the SDK no screen logger, so nothing
// is logged, as for the sign-in screen's logger in rupassGraphModule).
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.screen.password.tv.screenPasswordModule

val rupasstvGraphModule = module {
    includes(screenPasswordModule)
    scope(named(SCOPE_UI_NAME)) {
        scoped<PasswordScreenLogger> {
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
    }
}
