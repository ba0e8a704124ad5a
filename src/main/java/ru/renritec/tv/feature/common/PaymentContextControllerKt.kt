/*
 * Factory function that creates a new implementation, so each call gets its own independent flags.
 */
@file:JvmName("PaymentContextControllerKt")

package ru.renritec.tv.feature.common

@Suppress("FunctionName")
fun PaymentContextController(): PaymentContextController {
    return PaymentContextControllerImpl()
}
