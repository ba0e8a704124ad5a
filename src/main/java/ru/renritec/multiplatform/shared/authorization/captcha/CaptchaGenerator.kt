/*
 * Declares the contract for producing a captcha string asynchronously.
 */
package ru.renritec.multiplatform.shared.authorization.captcha

interface CaptchaGenerator {
    suspend fun generate(): String
}
