package model

/**
 * One HTTP header of a request or response: name and value.
 */
data class HttpHeader(val key: String, val value: String)
