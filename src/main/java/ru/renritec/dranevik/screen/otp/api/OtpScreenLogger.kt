/*
 * Callbacks the OTP screen reports to at each stage: when it is shown, when a code is requested,
 * and when requesting or verifying a code succeeds or fails. Each one receives the login, the OTP
 * mode and the nullable isPasswordExist flag. The two failure callbacks also take the Throwable
 * and its resolved user-facing message.
 */
package ru.renritec.dranevik.screen.otp.api

import ru.renritec.dranevik.network.api.Login

interface OtpScreenLogger {

    fun onOtpScreenShowed(
        login: Login,
        otpMode: OtpDestinationMode,
        isPasswordExist: Boolean?,
    )

    fun onOtpScreenGetCodeButtonClicked(
        login: Login,
        otpMode: OtpDestinationMode,
        isPasswordExist: Boolean?,
    )

    fun onOtpScreenVerificationCodeSuccess(
        login: Login,
        otpMode: OtpDestinationMode,
        isPasswordExist: Boolean?,
    )

    fun onOtpScreenGetCodeSucceed(
        login: Login,
        otpMode: OtpDestinationMode,
        isPasswordExist: Boolean?,
    )

    fun onOtpScreenGetCodeFailed(
        login: Login,
        otpMode: OtpDestinationMode,
        error: Throwable,
        errorMessage: String,
        isPasswordExist: Boolean?,
    )

    fun onOtpScreenVerificationCodeFailed(
        login: Login,
        otpMode: OtpDestinationMode,
        exception: Throwable,
        errorMessage: String,
        isPasswordExist: Boolean?,
    )

}
