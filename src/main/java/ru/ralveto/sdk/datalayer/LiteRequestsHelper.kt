/*
 * Stores the OTP cooldown and captcha data for each phone number in SharedPreferences, under keys
 * built from CryptoUtils.hashString of the number. saveCooldownForNumber records the send time,
 * the OTP info and the client state. checkCooldownForNumber later returns that info with the
 * remaining wait, or null once the wait has passed or any entry is missing. Captcha info saved by
 * saveScoreForNumber is returned only while that cooldown is still active, and clearSavedInfo
 * resets all four entries.
 */
package ru.ralveto.sdk.datalayer

import android.content.SharedPreferences

import androidx.core.content.edit

import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.SignInOtpInfo

internal object LiteRequestsHelper {

    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidSdkPreferences")
    }

    fun checkCooldownForNumber(
        number: String,
        clientConfig: GidClientConfig
    ): SignInOtpInfo? {
        val hash = CryptoUtils.hashString(number)
        // A missing or cleared timestamp reads as 0, so the elapsed time covers the whole epoch
        // and the cooldown counts as expired.
        val timestamp = preferences.getLong("lite_timestamp_$hash", 0L)
        val jsonString = preferences.getString("lite_otp_info_$hash", null) ?: return null
        val otpInfo = SignInOtpInfo.fromJsonString(jsonString) ?: return null
        val state = preferences.getString("lite_otp_state_$hash", null) ?: return null
        // Calculate waitSeconds based on dynamic timestamp
        val elapsedMillis = System.currentTimeMillis() - timestamp
        // Integer division truncates: with 60 seconds saved and 25500 ms elapsed, elapsedSeconds
        // is 25 and 35 seconds remain.
        val elapsedSeconds = (elapsedMillis / 1000).toInt()
        val waitSeconds = otpInfo.waitSeconds - elapsedSeconds
        return if (waitSeconds > 0) {
            // While the cooldown is active, the global client config takes the state saved with
            // the OTP if it differs from the current one.
            if (state != clientConfig.state) {
                GidClientConfigProvider.setClientConfig(clientConfig.copy(state = state))
            }
            otpInfo.copy(waitSeconds = waitSeconds)
        } else {
            null
        }
    }

    fun checkWaitSignInForNumber(
        number: String,
        clientConfig: GidClientConfig
    ): CaptchaInfo? {
        val hash = CryptoUtils.hashString(number)
        // Returns captcha info only during an active cooldown, and may update the client config as
        // a side effect of that check.
        checkCooldownForNumber(number, clientConfig) ?: return null
        val jsonString = preferences.getString("lite_captcha_info_$hash", null) ?: return null
        return CaptchaInfo.fromJsonString(jsonString)
    }

    fun clearSavedInfo(number: String) {
        val hash = CryptoUtils.hashString(number)
        preferences.edit {
            // The timestamp is reset to 0, not removed, and putString with null removes each
            // string key.
            putLong("lite_timestamp_$hash", 0)
            putString("lite_otp_info_$hash", null)
            putString("lite_otp_state_$hash", null)
            putString("lite_captcha_info_$hash", null)
        }
    }

    fun saveCooldownForNumber(
        number: String,
        otpInfo: SignInOtpInfo,
        clientConfig: GidClientConfig
    ) {
        val hash = CryptoUtils.hashString(number)
        preferences.edit {
            putLong("lite_timestamp_$hash", System.currentTimeMillis())
            putString("lite_otp_info_$hash", SignInOtpInfo.toJsonString(otpInfo))
            putString("lite_otp_state_$hash", clientConfig.state)
        }
    }

    fun saveScoreForNumber(number: String, captchaInfo: CaptchaInfo) {
        val hash = CryptoUtils.hashString(number)
        preferences.edit {
            putString("lite_captcha_info_$hash", CaptchaInfo.toJsonString(captchaInfo))
        }
    }
}
