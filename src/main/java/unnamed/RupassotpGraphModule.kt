// The TV RuPass code screen's Koin: the SDK's screenOtpModule and, in the sign-in fragment's scope, the screen logger
// that module reads (the app hands the SDK no screen logger, so nothing is logged, as for the password screen's logger
// in rupasstvGraphModule).
package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.screen.otp.tv.screenOtpModule

val rupassotpGraphModule = module {
    includes(screenOtpModule)
    scope(named(SCOPE_UI_NAME)) {
        scoped<OtpScreenLogger> {
            object : OtpScreenLogger {
                override fun onOtpScreenShowed(login: Login, otpMode: OtpDestinationMode, isPasswordExist: Boolean?) = Unit
                override fun onOtpScreenGetCodeButtonClicked(login: Login, otpMode: OtpDestinationMode, isPasswordExist: Boolean?) = Unit
                override fun onOtpScreenVerificationCodeSuccess(login: Login, otpMode: OtpDestinationMode, isPasswordExist: Boolean?) = Unit
                override fun onOtpScreenGetCodeSucceed(login: Login, otpMode: OtpDestinationMode, isPasswordExist: Boolean?) = Unit
                override fun onOtpScreenGetCodeFailed(
                    login: Login, otpMode: OtpDestinationMode, error: Throwable, errorMessage: String, isPasswordExist: Boolean?
                ) = Unit
                override fun onOtpScreenVerificationCodeFailed(
                    login: Login, otpMode: OtpDestinationMode, exception: Throwable, errorMessage: String, isPasswordExist: Boolean?
                ) = Unit
            }
        }
    }
}
