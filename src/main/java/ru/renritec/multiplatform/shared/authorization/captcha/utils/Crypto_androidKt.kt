package ru.renritec.multiplatform.shared.authorization.captcha.utils

import java.security.MessageDigest

internal fun String.sha256Hash(): String {
    // convert input string to byte array and hash it
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())

    // Each byte becomes two lowercase hex digits, so SHA-256 output is always 64 characters.
    return bytes.joinToString("") { "%02x".format(it) }
}
