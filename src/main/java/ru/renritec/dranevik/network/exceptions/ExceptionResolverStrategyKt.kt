/*
 * Shared helpers for the resolver strategies: the 5xx status range and null-safe checks on a
 * parsed error body.
 */
@file:JvmName("ExceptionResolverStrategyKt")

package ru.renritec.dranevik.network.exceptions

import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

val INTERNAL_SERVER_ERROR_CODES_REGION = 500..599

/**
 * These checks extend a nullable receiver, so a missing body gives false instead of throwing.
 */
fun ErrorBodyResponseModel?.isEmailError() = this?.emailErrorMessage != null
fun ErrorBodyResponseModel?.isPhoneError() = this?.phoneErrorMessage != null
/**
 * Detail checks compare exact strings, so a change in the server's wording or case makes them
 * false.
 */
fun ErrorBodyResponseModel?.isUserNotFoundError() =
    this?.detailMessage == "User not found"

fun ErrorBodyResponseModel?.isPhoneNotSupportedError() =
    this?.detailMessage == "Phone not supported"

fun ErrorBodyResponseModel?.isCaptchaError(): Boolean =
    this?.detailMessage == "Invalid captcha"
