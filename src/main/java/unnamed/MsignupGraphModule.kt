// The phone RuPass sign-up screen's Koin (part msignup): the SDK's phone screenSignUpModule, which reads its screen logger
// and notification manager from the global context. The app hands the SDK no screen logger, so nothing is logged (as
// for the phone code screen's logger in rupassotpmGraphModule); the notification manager comes from rupassmGraphModule.
package unnamed

import org.koin.dsl.module
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.signup.api.SignUpScreenLogger
import ru.renritec.dranevik.screen.signup.main.screenSignUpModule

val msignupGraphModule = module {
    includes(screenSignUpModule)
    single<SignUpScreenLogger> {
        object : SignUpScreenLogger {
            override fun onSignUpScreenShowed(login: Login?) = Unit
            override fun onSignUpScreenSubmitButtonClicked(login: Login?, isPromoAgreed: Boolean) = Unit
            override fun onPromoAgreementStatusChanged(isAgreed: Boolean) = Unit
            override fun onSignUpScreenUserAgreementCheckboxClicked(isChecked: Boolean) = Unit
            override fun onSignUpScreenSignInDialogShowed(login: Login) = Unit
            override fun onUserExistOnRegistrationShowDialog() = Unit
            override fun onSignUpScreenLoginVerificationSucceed(login: Login) = Unit
            override fun onSignUpScreenLoginVerificationFailed(login: Login?, exception: Throwable?, errorMessage: String) = Unit
            override fun onSignUpScreenLegalLinkClicked(link: String, linkTitle: String) = Unit
        }
    }
}
