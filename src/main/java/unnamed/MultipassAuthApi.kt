/*
 * Declares the Retrofit endpoints for account authentication: OTP sending, registration and login
 * by phone or email, device-code QR login, password reset and change, and notification settings.
 * The aliased imports map se9, te9 and qh5 to PATCH, POST and GET, map an9, ba1 and cta to Path,
 * Body and Query, and map cdb to Response. Most paths take the API version from the apiVer
 * argument through the {apiVer} placeholder.
 */
package unnamed

import okhttp3.ResponseBody as PasswordChangeResult
import retrofit2.Response as cdb
import retrofit2.http.Body as ba1
import retrofit2.http.GET as qh5
import retrofit2.http.PATCH as se9
import retrofit2.http.POST as te9
import retrofit2.http.Path as an9
import retrofit2.http.Query as cta
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.service.authorization.Authenticated as RequiresAuth
import ru.renritec.dranevik.network.service.models.GetQrDataRequestBody
import ru.renritec.dranevik.network.service.models.PasswordChangeRequestBody
import ru.renritec.dranevik.network.service.models.RegisterPhoneRequestBody
import unnamed.GetQrDataResponseModel as GetQrDataResponse

internal interface MultipassAuthApi {
    /**
     * Returns the Response wrapper, so a non-2xx status comes back as a value for the caller to
     * inspect instead of being thrown.
     */
    @se9("api/v{apiVer}/notifications/settings/")
    @RequiresAuth
    suspend fun updateNotificationSettings(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: PromoAgreement
    ): cdb<Unit>

    /**
     * The version is fixed at v3 in this path and in confirmPhone, so neither method takes an
     * apiVer argument.
     */
    @RequiresAuth
    @te9("multipass/api/v3/accounts/phone/set")
    suspend fun setPhone(@ba1 requestBody: BindPhoneSendOtpRequestBody): OtpInfo

    /**
     * With no return type the result is Unit: the body is discarded, and only success or a thrown
     * error matters.
     */
    @RequiresAuth
    @te9("multipass/api/v3/accounts/phone/confirm")
    suspend fun confirmPhone(@ba1 requestBody: BindPhoneConfirmOtpRequestBody)

    /**
     * This first step of the device-code flow yields the QR data, and pollDeviceToken exchanges a
     * CheckQrAuthCodeRequestBody for an OauthTokenModel.
     */
    @te9("multipass/api/v{apiVer}/oauth2/device/code")
    suspend fun requestDeviceCode(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: GetQrDataRequestBody
    ): GetQrDataResponse

    @te9("multipass/api/v{apiVer}/oauth2/device/token")
    suspend fun pollDeviceToken(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: CheckQrAuthCodeRequestBody
    ): OauthTokenModel

    @te9("multipass/api/v{apiVer}/accounts/email/send_otp")
    suspend fun sendEmailOtp(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: OtpEmailRequestBody
    ): OtpInfo

    /**
     * The email and the captcha go in the query string rather than in a request body.
     */
    @qh5("multipass/api/v{apiVer}/accounts/email/password")
    suspend fun requestEmailPasswordReset(
        @an9("apiVer") apiVer: Int,
        @cta("email") email: String,
        @cta("captcha") captcha: String
    ): PasswordStatusResponseModel

    @te9("multipass/api/v{apiVer}/accounts/email/login")
    suspend fun loginEmail(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: AuthEmailRequestBody
    ): TokenModel

    @te9("multipass/api/v{apiVer}/accounts/email/register")
    suspend fun registerEmail(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: RegisterEmailRequestBody
    ): OtpInfo

    @te9("multipass/api/v{apiVer}/accounts/phone/send_otp")
    suspend fun sendPhoneOtp(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: OtpPhoneRequestBody
    ): OtpInfo

    @te9("multipass/api/v{apiVer}/accounts/phone/register")
    suspend fun registerPhone(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: RegisterPhoneRequestBody
    ): OtpInfo

    @te9("multipass/api/v{apiVer}/accounts/phone/login")
    suspend fun loginPhone(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: AuthPhoneRequestBody
    ): TokenModel

    /**
     * The first string is sent under the phone query key, and the captcha is sent under captcha.
     */
    @qh5("multipass/api/v{apiVer}/accounts/phone/password")
    suspend fun requestPhonePasswordReset(
        @an9("apiVer") apiVer: Int,
        @cta("phone") email: String,
        @cta("captcha") captcha: String
    ): PasswordStatusResponseModel

    /**
     * The result is okhttp's raw ResponseBody, so parsing the body is left to the caller.
     */
    @RequiresAuth
    @te9("multipass/api/v{apiVer}/accounts/password")
    suspend fun setPassword(
        @an9("apiVer") apiVer: Int,
        @ba1 requestBody: PasswordChangeRequestBody
    ): PasswordChangeResult
}
