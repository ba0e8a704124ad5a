package ru.renritec.dranevik.network.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.api.TokenModel
import ru.renritec.dranevik.network.otp.OtpInfo
import ru.renritec.dranevik.network.service.authorization.Authenticated
import ru.renritec.dranevik.network.service.models.AuthEmailRequestBody
import ru.renritec.dranevik.network.service.models.AuthPhoneRequestBody
import ru.renritec.dranevik.network.service.models.BindPhoneConfirmOtpRequestBody
import ru.renritec.dranevik.network.service.models.BindPhoneSendOtpRequestBody
import ru.renritec.dranevik.network.service.models.CheckQrAuthCodeRequestBody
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
 * Описание методов сервиса используемых при входе в аккаунт Renritec
 */
interface RuPassService {

    /**
     * Получить данные для входа в device_code_flow по QR
     * [requestBody] - поля для входа
     */
    @POST("multipass/api/v{apiVer}/oauth2/device/code")
    suspend fun getQrAuthData(@Path("apiVer") apiVer: Int, @Body requestBody: GetQrDataRequestBody):
            GetQrDataResponseModel

    /**
     * Метод для получения токенов
     * [requestBody] - поля для входа
     */
    @POST("multipass/api/v{apiVer}/oauth2/device/token")
    suspend fun checkQrAuthCode(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: CheckQrAuthCodeRequestBody
    ): OauthTokenModel

    /**
     * Функция для проверки заведения пароля
     * [email] - номер телефона для проверки
     */
    @GET("multipass/api/v{apiVer}/accounts/phone/password")
    suspend fun getPhonePasswordStatus(
        @Path("apiVer") apiVer: Int,
        @Query("phone") email: String,
        @Query("captcha") captcha: String
    ): PasswordStatusResponseModel

    /**
     * Функция для проверки заведения пароля
     * [email] - электронная почта для проверки
     */
    @GET("multipass/api/v{apiVer}/accounts/email/password")
    suspend fun getEmailPasswordStatus(
        @Path("apiVer") apiVer: Int,
        @Query("email") email: String,
        @Query("captcha") captcha: String
    ): PasswordStatusResponseModel

    /**
     * Функция для регистрации номера телефона
     * [requestBody] - поля для регистрации
     */
    @POST("multipass/api/v{apiVer}/accounts/phone/register")
    suspend fun registerByPhone(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: RegisterPhoneRequestBody
    ): OtpInfo

    /**
     * Функция для регистрации почты
     * [requestBody] - поля для регистрации
     */
    @POST("multipass/api/v{apiVer}/accounts/email/register")
    suspend fun registerByEmail(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: RegisterEmailRequestBody
    ): OtpInfo

    /**
     * Функция для авторизации return tokenModel
     * [requestBody] - поля для авторизации
     */
    @POST("multipass/api/v{apiVer}/accounts/phone/login")
    suspend fun loginByPhone(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: AuthPhoneRequestBody
    ): TokenModel

    /**
     * Функция для авторизации return tokenModel
     * [requestBody] - поля для авторизации
     */
    @POST("multipass/api/v{apiVer}/accounts/email/login")
    suspend fun loginByMail(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: AuthEmailRequestBody
    ): TokenModel

    /**
     * Функция для отправки одноразового кода для регистрации или авторизации
     * [requestBody] - номер телефона и типа регистрации
     */
    @POST("multipass/api/v{apiVer}/accounts/phone/send_otp")
    suspend fun sendOtpToPhone(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: OtpPhoneRequestBody
    ): OtpInfo

    /**
     * Функция для отправки одноразового кода на почту
     * [requestBody] - почта и тип регистрации
     */
    @POST("multipass/api/v{apiVer}/accounts/email/send_otp")
    suspend fun sendOtpToEmail(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: OtpEmailRequestBody
    ): OtpInfo

    /**
     * Функция для изменения пароля пользователя
     * [requestBody] - поля для изменения пароля
     */
    @POST("multipass/api/v{apiVer}/accounts/password")
    @Authenticated
    suspend fun changePassword(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: PasswordChangeRequestBody
    ): ResponseBody

    /**
     * Функция отправки согласия на promo
     * [requestBody] - объект класса PromoAgreement, содержащий согласие
     */

    @PATCH("api/v{apiVer}/notifications/settings/")
    @Authenticated
    suspend fun sendPromoAgree(
        @Path("apiVer") apiVer: Int,
        @Body requestBody: PromoAgreement
    ): Response<Unit>

    /**
     * Функция для подтверждения одноразового кода при привязке номера телефона
     * [requestBody] - данные models.BindPhoneConfirmOtpRequestBody
     */
    @POST("multipass/api/v3/accounts/phone/confirm")
    @Authenticated
    suspend fun bindPhoneOtpConfirm(
        @Body requestBody: BindPhoneConfirmOtpRequestBody
    )

    /**
     * Функция для отправки одноразового кода для привязки номера телефона v3
     * [requestBody] - данные models.BindPhoneSendOtpRequestBody
     */
    @POST("multipass/api/v3/accounts/phone/set")
    @Authenticated
    suspend fun bindPhoneOtpSend(
        @Body requestBody: BindPhoneSendOtpRequestBody
    ): OtpInfo

}
