package ru.renritec.dranevik.network.api

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.dranevik.network.RuPassApiInternal
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.network.logger.InternalLogger
import ru.renritec.dranevik.network.logger.Logger
import ru.renritec.dranevik.network.otp.OtpInfo
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.network.service.RuPassServiceFactory
import ru.renritec.dranevik.network.service.authorization.AuthorizationProvider
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.network.service.models.PasswordStatusResponseModel

interface RuPassApi {

    /**
     * Логин.
     *
     * @param login Логин (емейл или телефон).
     * @param password Пароль.
     * @return Токен и refresh-token.
     */
    fun login(login: Login, password: String): Flow<TokenModel>

    /**
     * Регистрация. Запрос кода подтверждения.
     *
     * @param login Учетные данные для регистрации.
     * @param agreePersonalData Признак согласия на опубликование персональных данных.
     * @param agreeUserAgreement Признак согласия с пользовательским соглашением администраци сайта.
     * @return Информация о отосланном коде.
     */
    fun register(
        login: Login,
        agreePersonalData: Boolean,
        agreeUserAgreement: Boolean,
        otpMethodType: OtpPhoneSendMethod?
    ): Flow<OtpInfo>

    /**
     * Отправка кода подтверждения.
     *
     * @param login Email или Телефон на который отправим код
     * @return Информация о отосланном коде.
     */
    fun sendOtp(login: Login, otpPhoneSendMethod: OtpPhoneSendMethod?): Flow<OtpInfo>

    /**
     * Запрос сгенерированного QR кода.
     *
     * @param clientId идентификатор приложения
     */
    fun getQrAuthData(clientId: String): Flow<GetQrDataResponseModel>

    /**
     * Returns the OAuth token pair, while login returns TokenModel with camelCase field names.
     */
    fun checkQrAuthCode(
        grantType: String,
        clientId: String,
        deviceCode: String
    ): Flow<OauthTokenModel>

    /**
     * Emits Unit, so a collector learns only that the call completed.
     */
    fun sendPromoAgreementStatus(isAgreed: Boolean): Flow<Unit>

    /**
     * Существует-ли пароль в RuPass.
     *
     * @param login Логин (емейл или телефон).
     */
    fun getPasswordExistStatus(login: Login): Flow<PasswordStatusResponseModel>

    /**
     * Отправка кода подтверждения (привязки телефона).
     *
     * @param login Связка email-телефон пользвоателя.
     * @param phone телефон, привязываемый к [login].
     * @param otpMethodType метод отправки кода подтвержеднения.
     * @return Информация о отосланном коде.
     */
    fun bindPhoneOtpSend(login: Login, phone: String, otpMethodType: OtpPhoneSendMethod?): Flow<OtpInfo>

    /**
     * Подтверждение привязки телефона.
     *
     * @param login Связка email-телефона пользвоателя.
     * @param phone телефон, привязываемый к [login].
     * @param otp код подтверждения.
     */
    fun bindPhoneOtpConfirm(login: Login, phone: String, otp: String): Flow<Unit>

    /**
     * Смена пароля по логину и otp.
     *
     * @param login логин.
     * @param newPassword новый пароль.
     */
    fun changePassword(login: Login, newPassword: String): Flow<Unit>

    /**
     * Fixed network dependencies come through the constructor. setGsonProvider must be called
     * before build().
     */
    class Builder(
        private val authorizationProvider: AuthorizationProvider,
        private val deviceIdInterceptor: RuPassDeviceIdInterceptor,
        private val visitorIdInterceptor: Interceptor,
        private val hostProvider: RenritecHostProvider,
        private val defaultParameters: Map<String, String>,
    ) {
        private var gsonProvider: (() -> Gson)? = null

        /**
         * Логгер запросов в api.
         */
        var logger: Logger? = null

        /**
         * Версия API.
         */
        var apiVer: Int = 3

        // Kept as the User-Agent unless setUserAgent is called.
        private var userAgent: String = "RenritecAndroidUserAgent"

        fun setUserAgent(userAgent: String?): Builder {
            // A null argument stores an empty string, not the default value above.
            this.userAgent = userAgent ?: ""
            return this
        }

        fun setGsonProvider(gsonProvider: () -> Gson): Builder {
            this.gsonProvider = gsonProvider
            return this
        }

        fun build(): RuPassApi {
            // Throws IllegalArgumentException if setGsonProvider was never called.
            val gson = requireNotNull(gsonProvider)
            // The same provider goes to both the service factory and the API. The logger falls
            // back to InternalLogger when unset.
            return RuPassApiInternal(
                apiVer = apiVer,
                servicesFactory = RuPassServiceFactory(
                    gsonProvider = gson,
                    userAgent = userAgent,
                    authorizationProvider = authorizationProvider,
                    deviceIdInterceptor = deviceIdInterceptor,
                    visitorIdInterceptor = visitorIdInterceptor,
                    hostProvider = hostProvider,
                    defaultParameters = defaultParameters,
                ),
                gsonProvider = gson,
                logger = logger ?: InternalLogger(),
            )
        }

        // Empty companion; it gives extensions a place to attach as RuPassApi.Builder.Companion
        // members.
        companion object
    }
}
