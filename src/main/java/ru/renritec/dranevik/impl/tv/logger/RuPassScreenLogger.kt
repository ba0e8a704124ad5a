/*
 * Declares the callbacks a host implements to receive screen views, clicks, successes and failures
 * from the sign-in, sign-up, password, one-time-code and terms screens. Many callbacks carry a
 * LoginType, and a few also carry a UserType, an error code or a link. An implementation of this
 * interface is passed to getRuPassInstance as a nullable parameter, so supplying one is optional.
 */
package ru.renritec.dranevik.impl.tv.logger

import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

public interface RuPassScreenLogger {

    /**
     * Many callbacks below take these values to tell apart the channel of the attempt.
     */
    public enum class LoginType {
        PHONE, EMAIL, QR, OTP
    }

    public enum class UserType {
        NEW, EXISTS
    }

    public fun onLoginTypeUpdate(loginType: LoginType)

    public fun onQrScreenShowed()

    public fun onQrCodeUpdated()

    public fun onSignInScreenShowed()

    public fun onPhoneMailSignInClick(isDifferentTitle: Boolean)

    public fun onUserAgreementClick()

    public fun onSignInScreenSubmitClick()

    public fun onSignInScreenSubmitSuccess(loginType: LoginType, userType: UserType)

    /**
     * errorCode is nullable, so implementations must accept a failure reported without a code.
     */
    public fun onSignInFailed(loginType: LoginType, errorCode: Int?)

    public fun onSignInScreenSubmitPhoneFailed()

    public fun onSignInScreenErrorMessageShown(errorMessage: String)

    public fun onSignUpScreenSubmitButtonClicked(loginType: LoginType, isPromoAgreed: Boolean)

    public fun onSignUpScreenLoginVerificationFailed(loginType: LoginType, errorCode: Int?)

    public fun onPasswordScreenSubmitButtonClicked(loginType: LoginType)

    public fun onPasswordScreenErrorMessageShown(errorMessage: String)

    public fun onPasswordScreenOtpSignInClicked(loginType: LoginType)

    public fun onPasswordScreenRestoreClicked(loginType: LoginType)

    public fun onOtpScreenVerificationCodeSucceed(loginType: LoginType)

    public fun onOtpScreenVerificationCodeFailed(loginType: LoginType, errorCode: Int?)

    public fun onOtpScreenGetCodeButtonClicked(loginType: LoginType)

    public fun onPasswordCreatorScreenSkipButtonClicked()

    public fun onPasswordCreatorScreenSubmitButtonClicked()

    public fun onPasswordCreatorScreenCreationSucceed()

    public fun onPasswordCreatorScreenErrorMessageShown(errorMessage: String)

    /**
     * The link tells apart which terms page the scroll percentage belongs to.
     */
    public fun onTermsScreenScrolled(percent: ScrolledPercent, link: String)

    public fun onTermsScreenReloadLinkClicked(link: String)

    public fun onTermsScreenLinkLoadedSucceed(link: String)

    public fun onLoginTypeUpdateNewAnalytics(loginType: LoginType)

    /**
     * The parameter accepts null, so implementations must handle a missing value.
     */
    public fun setFromAnalyticsParam(from: String?)
}
