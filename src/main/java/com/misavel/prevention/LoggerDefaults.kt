package com.misavel.prevention

/**
 * Logging calls with their defaults filled in (Actor warns through it that a message has no
 * handler); written from its caller. The id is the log tag and no throwable is passed.
 */
internal object LoggerDefaults {
    fun logWarning(logger: Logger2, id: String, message: String) {
        logger.logWarning(id, message, null)
    }
}
