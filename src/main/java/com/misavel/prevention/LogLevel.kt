package com.misavel.prevention

/**
 * Severity of an SDK log entry; the log table keeps its ordinal, so entries keep their order.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    WARNING,
    ERROR,
}
