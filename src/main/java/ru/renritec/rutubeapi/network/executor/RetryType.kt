package ru.renritec.rutubeapi.network.executor

/**
 * When a failed request is sent again: never (None, Not401) or when there was no answer (NoInternet).
 */
enum class RetryType {
    None, Not401, NoInternet
}
