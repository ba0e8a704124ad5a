/*
 * Wraps the Retrofit RuPass service as flows for the sign-in screens. Each public method picks the
 * resolver strategy for its operation and, where the login can be a phone or an e-mail, the
 * matching endpoint and request body. It then hands a suspend block to call, which runs the block
 * inside the flow. On failure, errorBody parses an HTTP error body so that the strategy can build
 * the exception callers receive. Nothing is sent until a returned flow is collected.
 */
package ru.renritec.dranevik.network

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.api.TokenModel
import ru.renritec.dranevik.network.exceptions.DefaultExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.ExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.LoginExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.OtpExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.PasswordChangeExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.PasswordStatusExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.QrAuthCodeCheckExceptionResolverStrategy
import ru.renritec.dranevik.network.exceptions.RegisterExceptionResolverStrategy
import ru.renritec.dranevik.network.logger.Logger
import ru.renritec.dranevik.network.otp.OtpInfo
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.network.service.RuPassServiceFactory
import ru.renritec.dranevik.network.service.models.Agreements
import ru.renritec.dranevik.network.service.models.AuthEmailRequestBody
import ru.renritec.dranevik.network.service.models.AuthPhoneRequestBody
import ru.renritec.dranevik.network.service.models.BindPhoneConfirmOtpRequestBody
import ru.renritec.dranevik.network.service.models.BindPhoneSendOtpRequestBody
import ru.renritec.dranevik.network.service.models.CheckQrAuthCodeRequestBody
import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel
import ru.renritec.dranevik.network.service.models.GetQrDataRequestBody
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.network.service.models.OtpEmailRequestBody
import ru.renritec.dranevik.network.service.models.OtpPhoneRequestBody
import ru.renritec.dranevik.network.service.models.PasswordChangeRequestBody
import ru.renritec.dranevik.network.service.models.PasswordStatusResponseModel
import ru.renritec.dranevik.network.service.models.PromoAgreement
import ru.renritec.dranevik.network.service.models.RegisterEmailRequestBody
import ru.renritec.dranevik.network.service.models.RegisterPhoneRequestBody

/**
 * [RuPassApi] over the Retrofit service: each call is a cold flow with one value; a failed call
 * is logged and rethrown as the exception its resolver strategy maps it to (the error body is
 * read as [ErrorBodyResponseModel]).
 */
internal class RuPassApiInternal(
    private val apiVer: Int,
    private val servicesFactory: RuPassServiceFactory,
    private val gsonProvider: () -> Gson,
    private val logger: Logger,
) : RuPassApi {

    /**
     * The service is created when the first block runs, that is, when a returned flow is first
     * collected rather than when it is built; every later call reuses the same instance.
     */
    private val service by lazy { servicesFactory.create() }

    override fun login(login: Login, password: String): Flow<TokenModel> =
        call("login", LoginExceptionResolverStrategy(login)) {
            // Login has two cases, and each selects its own endpoint and body; the body's third
            // argument is passed as null.
            when (login) {
                is Login.Phone -> service.loginByPhone(apiVer, AuthPhoneRequestBody(login.value, password, null))
                is Login.Email -> service.loginByMail(apiVer, AuthEmailRequestBody(login.value, password, null))
            }
        }

    override fun register(
        login: Login,
        agreePersonalData: Boolean,
        agreeUserAgreement: Boolean,
        otpMethodType: OtpPhoneSendMethod?
    ): Flow<OtpInfo> = call("register", RegisterExceptionResolverStrategy(login)) {
        // One Agreements value is built and sent with either kind of login.
        val agreements = Agreements(agreePersonalData, agreeUserAgreement)
        // Phone registration falls back to SMS when no send method is given; e-mail registration
        // takes no send method at all.
        when (login) {
            is Login.Phone -> service.registerByPhone(
                apiVer,
                RegisterPhoneRequestBody(login.value, agreements, otpMethodType ?: OtpPhoneSendMethod.SMS, null)
            )
            is Login.Email -> service.registerByEmail(apiVer, RegisterEmailRequestBody(login.value, agreements, null))
        }
    }

    override fun sendOtp(login: Login, otpPhoneSendMethod: OtpPhoneSendMethod?): Flow<OtpInfo> =
        call("sendOtp", OtpExceptionResolverStrategy(login)) {
            // As in register, a phone code goes by SMS unless another method is given.
            when (login) {
                is Login.Phone -> service.sendOtpToPhone(
                    apiVer,
                    OtpPhoneRequestBody(login.value, otpPhoneSendMethod ?: OtpPhoneSendMethod.SMS, null)
                )
                is Login.Email -> service.sendOtpToEmail(apiVer, OtpEmailRequestBody(login.value, null))
            }
        }

    /**
     * No login is involved here, so the default strategy resolves errors.
     */
    override fun getQrAuthData(clientId: String): Flow<GetQrDataResponseModel> =
        call("getQrAuthData", DefaultExceptionResolverStrategy()) {
            service.getQrAuthData(apiVer, GetQrDataRequestBody(clientId))
        }

    override fun checkQrAuthCode(grantType: String, clientId: String, deviceCode: String): Flow<OauthTokenModel> =
        call("checkQrAuthCode", QrAuthCodeCheckExceptionResolverStrategy()) {
            service.checkQrAuthCode(apiVer, CheckQrAuthCodeRequestBody(grantType, clientId, deviceCode))
        }

    override fun sendPromoAgreementStatus(isAgreed: Boolean): Flow<Unit> =
        call("sendPromoAgreementStatus", DefaultExceptionResolverStrategy()) {
            // Both agreement fields carry the same isAgreed value.
            val response = service.sendPromoAgree(apiVer, PromoAgreement(isAgreed, isAgreed))
            // This endpoint returns a Response, so a non-2xx status does not throw by itself;
            // throwing HttpException routes it through call's catch, where errorBody can read the
            // server's message.
            if (!response.isSuccessful) throw HttpException(response)
        }

    override fun getPasswordExistStatus(login: Login): Flow<PasswordStatusResponseModel> =
        call("getPasswordExistStatus", PasswordStatusExceptionResolverStrategy(login)) {
            // This API takes no captcha, so the query parameter goes empty.
            when (login) {
                is Login.Phone -> service.getPhonePasswordStatus(apiVer, login.value, "")
                is Login.Email -> service.getEmailPasswordStatus(apiVer, login.value, "")
            }
        }

    override fun bindPhoneOtpSend(login: Login, phone: String, otpMethodType: OtpPhoneSendMethod?): Flow<OtpInfo> =
        call("bindPhoneOtpSend", OtpExceptionResolverStrategy(login)) {
            // The send method is passed through unchanged and may be null, unlike register and
            // sendOtp, which default to SMS.
            service.bindPhoneOtpSend(BindPhoneSendOtpRequestBody(login.value, phone, otpMethodType))
        }

    override fun bindPhoneOtpConfirm(login: Login, phone: String, otp: String): Flow<Unit> =
        call("bindPhoneOtpConfirm", OtpExceptionResolverStrategy(login)) {
            // The login only chooses the error strategy; the request carries just the phone and
            // the code.
            service.bindPhoneOtpConfirm(BindPhoneConfirmOtpRequestBody(phone, otp))
        }

    override fun changePassword(login: Login, newPassword: String): Flow<Unit> =
        call("changePassword", PasswordChangeExceptionResolverStrategy(login)) {
            // The result is Unit, so the returned body is closed at once, which releases its
            // resources.
            service.changePassword(apiVer, PasswordChangeRequestBody(login.value, newPassword)).close()
        }

    /**
     * The block runs again on every collection, so collecting one flow twice sends two requests.
     * catch sees only failures from the block, not exceptions thrown by the collector.
     */
    private fun <T> call(
        name: String,
        strategy: ExceptionResolverStrategy,
        block: suspend () -> T,
    ): Flow<T> = flow { emit(block()) }.catch { error ->
        logger.logError(name, error)
        // The resolved exception replaces the original; the strategy receives the original error
        // and the parsed body, which is null for anything other than an HTTP error.
        throw strategy.resolve(error, errorBody(error))
    }

    private fun errorBody(error: Throwable): ErrorBodyResponseModel? {
        // For example, an IOException from a dropped connection has no body to read and yields
        // null.
        if (error !is HttpException) return null
        return try {
            // charStream can be read only once, and use closes the reader even when parsing
            // throws.
            error.response()?.errorBody()?.charStream()?.use {
                // Gson is obtained from the provider only when an error body is actually parsed.
                gsonProvider().fromJson(it, ErrorBodyResponseModel::class.java)
            }
        } catch (e: Exception) {
            // A body that cannot be read or parsed gives null, so the strategy still gets the
            // original error instead of a parse exception taking its place.
            null
        }
    }
}
