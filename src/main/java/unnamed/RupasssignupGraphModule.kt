// The TV RuPass sign-up screen's Koin: the SDK's screenSignUpModule and, in the sign-in fragment's scope, the screen
// logger that module reads (the app hands the SDK no screen logger, so nothing is logged, as for the code screen's
// logger in rupassotpGraphModule).
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.signup.api.SignUpScreenLogger
import ru.renritec.dranevik.screen.signup.tv.screenSignUpModule

val rupasssignupGraphModule = module {
    includes(screenSignUpModule)
    scope(named(SCOPE_UI_NAME)) {
        scoped<SignUpScreenLogger> {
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
}
