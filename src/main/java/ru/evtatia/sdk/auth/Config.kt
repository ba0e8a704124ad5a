// Written from its callers: the auth SDK's launch configuration the screens read.
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Account

data class Config(
    val origin: Origin,
    val clientId: String,
    val processType: ProcessType,
    val productType: ProductType,
    val hostAddress: String,
    val login: String? = null,
    val emailSuggestion: String? = null,
    val countryCodeSuggestion: String? = null,
    val remoteConfig: RemoteConfig? = null,
    val accounts: List<Account> = emptyList(),
    val apiHost: String? = null,
    val accessToken: String? = null,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
    val isSberIdEnabled: Boolean = false,
    val availableSocialAccounts: List<OauthServiceProvider>? = null,
    val showServices: Boolean = false,
    val showNewAccountInformer: Boolean = false,
    val restorePasswordEnabled: Boolean = true,
    val confirmationHelpActionVisible: Boolean = false,
    val enableAutoEnrollment: Boolean = false,
    val emailFillingReason: EmailFillingReason? = null,
    val prefilledData: PrefilledData? = null,
    val partnerCardsSdkVersion: String? = null,
    val userAgreementTitle: String? = null,
    val userWithEmailAgreementTitle: String? = null,
    val qrAuthConfig: QrAuthConfig? = null,
) {

    enum class Origin { WALLET }

    enum class ProductType { DEFAULT, WEBBANKIR }

    /** The process the SDK is launched for (the values of api.ProcessType the launch may ask). */
    enum class ProcessType { LOGIN, LOGIN_SBER, REGISTRATION, ENROLLMENT, EMAIL }

    enum class EmailFillingReason { UPGRADE_STATUS, STATEMENTS }

    /** Phone and email the host app already knows. */
        data class PrefilledData(val phone: String? = null, val email: String? = null)
}
