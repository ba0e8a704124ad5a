// The phone RuPass code screen's Koin (part rupassotpm): the SDK's phone screenOtpModule, which reads its screen logger
// and notification manager from the global context. The app hands the SDK no screen logger, so nothing is logged (as
// for the phone password screen's logger in rupassmGraphModule, which also binds the notification manager).
package unnamed

import org.koin.dsl.module
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.screen.otp.main.screenOtpModule

val rupassotpmGraphModule = module {
    includes(screenOtpModule)
    single<OtpScreenLogger> {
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
