package ru.renritec.dranevik.screen.otp.api

/** Why the one-time code is asked for; passed to the OTP screen by name. */
enum class OtpDestinationMode {
    SIGN_IN,
    SIGN_UP,
    RESTORE_PASSWORD,
    CHANGE_PASSWORD,
    BIND_PHONE,
}
