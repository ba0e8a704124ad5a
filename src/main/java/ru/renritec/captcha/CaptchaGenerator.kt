/*
 * Contract for a suspending call that produces a captcha string.
 */
package ru.renritec.captcha

interface CaptchaGenerator {
    suspend fun generate(): String
}
