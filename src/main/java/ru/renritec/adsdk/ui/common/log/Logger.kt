/*
 * Gives logging calls for error, debug and verbose levels, each taking a message.
 */
package ru.renritec.adsdk.ui.common.log

internal object Logger {
    fun e(subtag: String, log: String) {
    }

    fun d(subtag: String, log: String) {
    }

    fun v(log: String) {
    }

    fun v(subtag: String, log: String) {
    }
}
