/*
 * Stub of the RuPass API in which every call ignores its arguments and returns a cold flow that
 * emits one fixed value and completes, so no request is made. Password status reports that a
 * password exists and OTP is supported. The OTP-returning calls emit OtpInfo(null, 0), the token
 * calls emit models built from empty strings and zeros, and the Unit calls only signal completion.
 */
package ru.renritec.dranevik.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.api.TokenModel
import ru.renritec.dranevik.network.otp.OtpInfo
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.network.service.models.PasswordStatusResponseModel

internal object EmptyRuPassApi : RuPassApi {

    /**
     * Both flags are true, so a caller branching on them takes the existing-password, OTP-capable
     * path.
     */
    override fun getPasswordExistStatus(login: Login): Flow<PasswordStatusResponseModel> {
        return flowOf(
            PasswordStatusResponseModel(isExist = true, isOtpSupported = true)
        )
    }

    /**
     * sendOtp, register and bindPhoneOtpSend all emit this same OtpInfo(null, 0), whatever the
     * send method, null included.
     */
    override fun sendOtp(login: Login, otpPhoneSendMethod: OtpPhoneSendMethod?): Flow<OtpInfo> {
        return flowOf(
            OtpInfo(null, 0)
        )
    }

    override fun login(login: Login, password: String): Flow<TokenModel> {
        return flowOf(
            TokenModel("")
        )
    }

    override fun register(
        login: Login,
        agreePersonalData: Boolean,
        agreeUserAgreement: Boolean,
        otpMethodType: OtpPhoneSendMethod?
    ): Flow<OtpInfo> {
        return flowOf(
            OtpInfo(null, 0)
        )
    }

    override fun getQrAuthData(clientId: String): Flow<GetQrDataResponseModel> {
        return flowOf(GetQrDataResponseModel("", "", "",  0, 0))
    }

    override fun checkQrAuthCode(
        grantType: String,
        clientId: String,
        deviceCode: String
    ): Flow<OauthTokenModel> {
        return flowOf(OauthTokenModel("", ""))
    }

    override fun bindPhoneOtpSend(
        login: Login,
        phone: String,
        otpMethodType: OtpPhoneSendMethod?
    ): Flow<OtpInfo> {
        return flowOf(
            OtpInfo(null, 0)
        )
    }

    /**
     * Emitting Unit once lets collectors treat the confirmation, password change and promo status
     * as having succeeded.
     */
    override fun bindPhoneOtpConfirm(login: Login, phone: String, otp: String): Flow<Unit> {
        return flowOf(Unit)
    }

    override fun changePassword(login: Login, newPassword: String): Flow<Unit> {
        return flowOf(Unit)
    }

    override fun sendPromoAgreementStatus(isAgreed: Boolean): Flow<Unit> {
        return flowOf(Unit)
    }
}
