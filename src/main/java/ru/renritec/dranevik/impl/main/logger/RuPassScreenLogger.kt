/*
 * Defines the logging contract for a sign-in or sign-up screen. It has enums for the login
 * channel, password mode, authorization flow and tab, a sealed error hierarchy, and one method per
 * screen event. ScreenError.ErrorMapper.from turns a thrown exception into one of six ScreenError
 * subclasses. Each subclass carries the code from ErrorCodeMapper.map, and the result can be
 * handed to logAuthorizationError.
 */
package ru.renritec.dranevik.impl.main.logger

import ru.renritec.dranevik.impl.core.ErrorCodeMapper
import ru.renritec.dranevik.network.exceptions.RuPassException

public interface RuPassScreenLogger {
    /**
     * UNKNOWN lets events be logged before the user's login channel is known.
     */
    public enum class LoginType {
        PHONE,
        EMAIL,
        UNKNOWN,
    }

    public enum class PasswordCreationMode {
        CREATE,
        CHANGE,
        RESTORE,
    }

    /**
     * BindPhone exists only here; Tab offers just SignIn and SignUp.
     */
    public enum class AuthorizationType {
        SignIn,
        SignUp,
        BindPhone,
    }

    public enum class Tab {
        SignIn, SignUp
    }

    /**
     * code holds whatever ErrorCodeMapper.map returned for the source exception, so it may be
     * null.
     */
    public sealed class ScreenError(public val code: Int?) {
        public object ErrorMapper {
            /**
             * Checks run top to bottom and the first matching type wins. Any exception that is not
             * one of the listed RuPassException types falls through to UnknownError.
             */
            public fun from(e: Throwable): ScreenError {
                return when {
                    e is RuPassException.PhoneNotSupportedException -> {
                        PhoneNotSupportedError(code = ErrorCodeMapper.map(e))
                    }

                    // A region rejection is reported the same way as an unsupported phone. Both
                    // exceptions yield PhoneNotSupportedError, so logs cannot tell them apart.
                    e is RuPassException.PhoneRegionNotSupportedException -> {
                        PhoneNotSupportedError(code = ErrorCodeMapper.map(e))
                    }

                    e is RuPassException.TooManyCodeRequestedException -> {
                        TooManyCodesError(code = ErrorCodeMapper.map(e))
                    }

                    e is RuPassException.UserBlockedException -> {
                        UserBlockedError(code = ErrorCodeMapper.map(e))
                    }

                    e is RuPassException.BadRequestException -> {
                        // This when has no else branch, so it must cover every OtpError value. A
                        // new constant would need a branch here.
                        when (e.otpError) {
                            RuPassException.BadRequestException.OtpError.WRONG_CODE -> {
                                WrongCodeError(code = ErrorCodeMapper.map(e))
                            }

                            RuPassException.BadRequestException.OtpError.CODE_EXPIRED -> {
                                CodeExpiredError(code = ErrorCodeMapper.map(e))
                            }

                            // An unrecognised OTP reason is logged exactly like an unrelated
                            // exception.
                            RuPassException.BadRequestException.OtpError.UNKNOWN -> {
                                UnknownError(code = ErrorCodeMapper.map(e))
                            }
                        }
                    }

                    else -> UnknownError(code = ErrorCodeMapper.map(e))
                }
            }
        }

        /**
         * These subclasses add nothing beyond code and are told apart only by their class.
         */
        public class CodeExpiredError(code: Int?) : ScreenError(code)
        public class PhoneNotSupportedError(code: Int?) : ScreenError(code)
        public class TooManyCodesError(code: Int?) : ScreenError(code)
        public class UnknownError(code: Int?) : ScreenError(code)
        public class UserBlockedError(code: Int?) : ScreenError(code)
        public class WrongCodeError(code: Int?) : ScreenError(code)
    }

    public fun logAuthorizationStarted(loginType: LoginType, authorizationType: AuthorizationType)

    /**
     * The nullable Boolean flags on this and later methods let callers pass null. The interface
     * gives null no meaning of its own.
     */
    public fun logAuthorizationCancelled(
        loginType: LoginType,
        authorizationType: AuthorizationType,
        isCancelled: Boolean?,
    )

    public fun logAuthorizationResult(
        loginType: LoginType,
        authorizationType: AuthorizationType,
        isSuccess: Boolean?,
    )

    /**
     * Takes a ScreenError, such as one built by ErrorMapper.from, rather than a raw exception.
     */
    public fun logAuthorizationError(
        loginType: LoginType,
        authorizationType: AuthorizationType,
        error: ScreenError,
        isSuccess: Boolean?,
    )

    public fun logAuthorizationSucceeded(
        loginType: LoginType,
        authorizationType: AuthorizationType,
        isSuccess: Boolean?,
    )

    public fun logPasswordCreationStarted(loginType: LoginType, mode: PasswordCreationMode)

    public fun logPasswordCreationResult(loginType: LoginType, mode: PasswordCreationMode, isSuccess: Boolean?)

    public fun logPasswordCreationFinished(
        loginType: LoginType,
        mode: PasswordCreationMode,
        isSuccess: Boolean?,
    )

    /**
     * Unlike logAuthorizationError, this method takes a bare nullable code instead of a
     * ScreenError.
     */
    public fun logPasswordCreationFailed(loginType: LoginType, mode: PasswordCreationMode, errorCode: Int?, isSuccess: Boolean?)

    public fun logLoginTypeChanged(loginType: LoginType)

    public fun logLoginTypeSelected(loginType: LoginType)

    /**
     * code is nullable, as it is in logErrorShown and logRetryCount.
     */
    public fun logLoginTypeWithCode(loginType: LoginType, code: Int?)

    public fun logLoginSucceeded(loginType: LoginType)

    public fun logLoginFailed(loginType: LoginType)

    public fun logHelpOpened(loginType: LoginType)

    public fun logNetworkStateChanged(isOnline: Boolean)

    /**
     * Several events take no arguments and so record no login type.
     */
    public fun logBackPressed()

    public fun logScreenOpened()

    public fun logScreenClosed()

    public fun logTabSelected(tab: Tab)

    public fun logSubmitEnabledChanged(loginType: LoginType, isEnabled: Boolean)

    public fun logFieldFocused(loginType: LoginType)

    public fun logSubmitClicked()

    public fun logAuthorizationSubmitted(
        loginType: LoginType,
        authorizationType: AuthorizationType,
        isSubmitted: Boolean?,
    )

    public fun logConsentChanged(loginType: LoginType, isChecked: Boolean)

    public fun logPasswordCreationSubmitted(
        loginType: LoginType,
        mode: PasswordCreationMode,
        isSubmitted: Boolean?,
    )

    /**
     * secondsLeft may be null, so a tick can be logged without a remaining-time value.
     */
    public fun logTimerTick(loginType: LoginType, secondsLeft: Int?)

    public fun logResendClicked()

    public fun logCodeCancelled()

    public fun logErrorShown(loginType: LoginType, errorCode: Int?)

    public fun logRetryCount(loginType: LoginType, count: Int?)

    /**
     * These three code events take no login type or code, unlike logLoginTypeWithCode.
     */
    public fun logCodeRequested()
    public fun logCodeResent()
    public fun logCodeEntered()
}
