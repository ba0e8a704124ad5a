/*
 * Declares the logging contract: plain messages, and error messages paired with their Throwable.
 */
package ru.renritec.dranevik.network.logger

interface Logger {

    fun log(msg: String)

    fun logError(msg: String, error: Throwable)
}
