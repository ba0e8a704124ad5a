// The TV RuPass password creator's Koin: the SDK's screenPasswordCreatorModule and, in the sign-in fragment's scope, the
// screen logger that module reads (the app hands the SDK no screen logger, so nothing is logged, as for the code screen's
// logger in rupassotpGraphModule).
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorScreenLogger
import ru.renritec.dranevik.screen.password.creator.tv.screenPasswordCreatorModule

val rupasspwcGraphModule = module {
    includes(screenPasswordCreatorModule)
    scope(named(SCOPE_UI_NAME)) {
        scoped<PasswordCreatorScreenLogger> {
            object : PasswordCreatorScreenLogger {
                override fun onPasswordCreatorScreenShowed(login: Login, creationMode: PasswordCreationMode, isPasswordExist: Boolean?) = Unit
                override fun onPasswordCreatorScreenForbiddenSymbolEntered(
                    login: Login, creationMode: PasswordCreationMode, errorMessage: String
                ) = Unit
                override fun onPasswordCreatorScreenCreationFailed(
                    login: Login, creationMode: PasswordCreationMode, exception: Throwable?, errorMessage: String, isPasswordExist: Boolean?
                ) = Unit
                override fun onPasswordCreatorScreenCreationSucceed(login: Login, creationMode: PasswordCreationMode, isPasswordExist: Boolean?) = Unit
                override fun onPasswordCreatorScreenErrorMessageShown(errorMessage: String) = Unit
                override fun onPasswordCreatorScreenSkipButtonClicked(login: Login, creationMode: PasswordCreationMode, isPasswordExist: Boolean?) = Unit
                override fun onPasswordCreatorScreenSubmitButtonClicked(login: Login, creationMode: PasswordCreationMode, isPasswordExist: Boolean?) = Unit
            }
        }
    }
}
