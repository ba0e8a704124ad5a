package ru.renritec.dranevik.network.otp

/** How a one-time code is delivered to a phone; sent in the request bodies as send_method. */
enum class OtpPhoneSendMethod {
    SMS,
}
