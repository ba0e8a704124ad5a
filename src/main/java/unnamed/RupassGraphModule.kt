// The phone RuPass sign-in's Koin needs: the SDK's sign-in view model (its screenAuthModule) and, in the sign-in
// fragment's scope, the screen logger that module reads (the app hands the SDK no screen logger, so nothing is logged).
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.auth.tv.AuthScreenLogger
import ru.renritec.dranevik.screen.auth.tv.screenAuthModule

val rupassGraphModule = module {
    includes(screenAuthModule)
    scope(named(SCOPE_UI_NAME)) {
        scoped<AuthScreenLogger> {
            object : AuthScreenLogger {
                override fun onSignInScreenErrorMessageShown(errorMessage: String) = Unit
                override fun onSignInScreenShowed() = Unit
                override fun onSignInScreenSubmitClick() = Unit
                override fun onSignInScreenSubmitPhoneFailed() = Unit
                override fun onSignInScreenSubmitSuccess(login: Login, isNewUser: Boolean) = Unit
            }
        }
    }
}
