package logging

/**
 * The feed SDK's logger, handed to its stores, players and workers by the host: messages with a
 * tag at three levels, errors with or without a message, and reports of caught exceptions.
 */
interface Logger {
    fun log(message: String, tag: String?)

    fun debug(message: String, tag: String?)

    fun info(message: String, tag: String?)

    fun d(throwable: Throwable)

    fun error(throwable: Throwable)

    fun error(message: String, throwable: Throwable?)

    fun error(message: String, tag: String?, throwable: Throwable?)

    fun report(throwable: Throwable)
}
