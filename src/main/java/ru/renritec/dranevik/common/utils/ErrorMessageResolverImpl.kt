/*
 * Maps any Throwable to a message string for the user. Known RuPassException subtypes are matched
 * first. Any IOException comes next. Everything else falls through to a generic unknown-error
 * string. Local texts come from ResourcesProvider, so they follow the app's localized resources.
 * For several subtypes the exception's own message takes priority, and the local string is used
 * only when that message is null.
 */
package ru.renritec.dranevik.common.utils

import java.io.IOException

import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.network.exceptions.RuPassException

/**
 * Реализация интерфейса для получения сообщения об ошибке
 *
 * @param resourcesProvider - интерфейс для получения строк из [R]
 */
internal class ErrorMessageResolverImpl(
    private val resourcesProvider: ResourcesProvider
) : ErrorMessageResolver {

    /**
     * Метод для получения сообщения для объекта ошибки
     *
     * @param error - объект ошибки
     *
     * @return - сообщение об ошибке
     */
    override fun resolve(error: Throwable): String {
        return when (error) {
            is RuPassException -> {
                // This inner when is used as an expression and has no else branch, so it must
                // cover every RuPassException subtype to compile. A new subtype needs its own
                // branch here.
                when (error) {
                    is RuPassException.InvalidEmailException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_incorrect_email)
                    }
                    is RuPassException.InvalidPhoneException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_incorrect_phone_number)
                    }
                    is RuPassException.MisdirectException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_misdirect)
                    }
                    is RuPassException.UserBlockedException -> {
                        // The exception's message wins when present. For example, a
                        // UserBlockedException whose message is null gets the local user-blocked
                        // string instead.
                        error.message
                            ?: resourcesProvider.getString(R.string.dranevik_common_error_user_blocked)
                    }
                    is RuPassException.UserMustAgreeException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_user_agreement)
                    }
                    is RuPassException.UserEmailExistException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_user_email_exist)
                    }
                    is RuPassException.UserPhoneExistException -> {
                        error.message
                            ?: resourcesProvider.getString(R.string.dranevik_common_error_user_phone_number_exist)
                    }
                    is RuPassException.UserNotFoundException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_user_not_found)
                    }
                    is RuPassException.PhoneNotSupportedException -> {
                        // An unsupported phone shows the same incorrect-phone text as
                        // InvalidPhoneException, so the user sees no difference between the two
                        // cases.
                        resourcesProvider.getString(R.string.dranevik_common_error_incorrect_phone_number)
                    }
                    is RuPassException.ServerException -> {
                        resourcesProvider.getString(R.string.dranevik_common_error_server)
                    }
                    is RuPassException.InvalidCaptchaException -> {
                        // A captcha failure is reported with the generic server-error text, not a
                        // text of its own.
                        resourcesProvider.getString(R.string.dranevik_common_error_server)
                    }
                    is RuPassException.TooManyCodeRequestedException -> {
                        error.message
                            ?: resourcesProvider.getString(R.string.dranevik_common_error_too_many_code_requested)
                    }
                    is RuPassException.PhoneRegionNotSupportedException -> {
                        error.message
                            ?: resourcesProvider.getString(R.string.dranevik_common_error_phone_region_not_supported)
                    }
                    is RuPassException.BadRequestException -> {
                        // With no message in the exception, the fallback depends on the login
                        // mode: isPhoneLogin true picks the phone-or-password text, false picks
                        // the email-or-password text.
                        error.message
                            ?: resourcesProvider.getString(
                                if (error.isPhoneLogin)
                                    R.string.dranevik_common_error_incorrect_phone_or_password
                                else
                                    R.string.dranevik_common_error_incorrect_email_or_password
                            )
                    }
                }
            }
            is IOException -> {
                // This branch is checked only after RuPassException. Any other IOException,
                // including its subclasses, is reported as a missing internet connection.
                resourcesProvider.getString(R.string.dranevik_common_error_no_internet_connection)
            }
            else -> {
                // This is the fallback for all other throwables. Their own messages are never
                // shown to the user.
                resourcesProvider.getString(R.string.dranevik_common_error_unknown)
            }
        }
    }
}
