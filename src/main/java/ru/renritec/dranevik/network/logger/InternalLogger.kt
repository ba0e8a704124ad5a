/*
 * A Logger whose two methods are empty, so every message and error is dropped.
 */
package ru.renritec.dranevik.network.logger

/**
 * DO NOT USE!!!
 */
class InternalLogger : Logger {

    override fun log(msg: String) {
    }

    override fun logError(msg: String, error: Throwable) {
    }

    companion object
}
