/*
 * HTTP status class checks; a null code falls in no range, so all three return false.
 */
package ru.renritec.common.showcase.utils

fun Int?.isSuccessCode() = this in 200..299

fun Int?.isBadRequestCode() = this in 400..499

fun Int?.isServerErrorCode() = this in 500..599
