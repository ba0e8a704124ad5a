package ru.renritec.main.navigation.args

/**
 * Варианты аутентификации
 *
 * @property phone телефон целиком
 * @property phoneMask телефон в виде маски
 * @property email email целиком
 * @property emailMask email в виде маски
 * @property isPasswordExist True, если можно авторизоваться через пароль
 */
data class AvailableLoginsArgs(
    val phone: String?,
    val phoneMask: String?,
    val email: String?,
    val emailMask: String?,
    val isPasswordExist: Boolean?,
    // The logins the phone RuPassFragment reads (added from that reader; nothing sets them yet).
    val accessToken: String? = null,
    val idToken: String? = null,
    val previousLogin: String? = null,
    val prevUid: String? = null,
    val shouldShowPreviousLoginScreen: Boolean = false,
) : java.io.Serializable
