package ru.ralveto.sdk.log

/**
 * A sink for the SDK's log lines; [GidLogger] passes each line with its tag to every added logger.
 */
interface ILogger {

    fun d(tag: String, message: String)

    fun e(tag: String, message: String)

    fun e(tag: String, message: String, error: Throwable)
}
