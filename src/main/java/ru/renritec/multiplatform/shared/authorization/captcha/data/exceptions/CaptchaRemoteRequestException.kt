/*
 * Signals a failed captcha remote request, keeping its message and underlying cause.
 */
package ru.renritec.multiplatform.shared.authorization.captcha.data.exceptions

/**
 * Message and cause are overridden properties, so the no-argument Exception constructor still
 * reports both.
 */
internal class CaptchaRemoteRequestException(
    override val message: String,
    override val cause: Throwable,
) : Exception()
