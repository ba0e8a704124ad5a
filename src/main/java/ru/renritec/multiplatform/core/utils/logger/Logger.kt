/*
 * Routes logging through Napier. initDebug installs a DebugAntilog only when isDebug() is true, d
 * and i forward each message with its tag, and LogLevel maps one to one onto Napier's levels.
 */
package ru.renritec.multiplatform.core.utils.logger

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import io.github.aakira.napier.LogLevel as NapierLogLevel

object Logger {

    fun initDebug() {
        if (isDebug()) {
            Napier.base(DebugAntilog())
        }
    }

    fun d(tag: String, message: String) {
        Napier.d(message, tag = tag)
    }

    /**
     * Info level; the tag and the message are built only when called.
     */
    fun i(tag: () -> String, message: () -> String) {
        // Both lambdas run here before Napier is called, message first and then tag, whether or
        // not the entry is later printed.
        Napier.i(message(), tag = tag())
    }

    enum class LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, ASSERT;

        val napierLogLevel: NapierLogLevel
            get() = when (this) {
                VERBOSE -> NapierLogLevel.VERBOSE
                DEBUG -> NapierLogLevel.DEBUG
                INFO -> NapierLogLevel.INFO
                WARNING -> NapierLogLevel.WARNING
                ERROR -> NapierLogLevel.ERROR
                ASSERT -> NapierLogLevel.ASSERT
            }
    }
}
