package ru.renritec.rutubeapi.network.executor.exception

/**
 * Set as the exception of a response whose request was cancelled.
 */
class RequestCancelledException : Exception("Request cancelled")
