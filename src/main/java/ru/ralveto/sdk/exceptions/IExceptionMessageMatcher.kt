/*
 * Maps error text, or a throttled exception with a wait time, to message strings.
 */
package ru.ralveto.sdk.exceptions

internal interface IExceptionMessageMatcher {

	fun getMessage(error: String?): String

	fun getThrottledMessage(exception: GidException, waitSeconds: Int): String
}
