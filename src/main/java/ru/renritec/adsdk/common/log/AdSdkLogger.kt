/*
 * Offers verbose, debug, warning, error and info log calls, each with and without a tag; every
 * body shown is empty, so calls produce no output.
 */
package ru.renritec.adsdk.common.log

@Suppress("unused")
object AdSdkLogger {
	fun v(
		tag: String,
		message: String,
	) {
	}

	fun v(
		message: String,
	) {
	}

	fun d(
		tag: String,
		message: String,
	) {
	}

	fun d(
		message: String,
	) {
	}

	fun w(
		tag: String,
		message: String,
	) {
	}

	fun w(
		message: String,
	) {
	}

	fun e(
		tag: String,
		message: String,
	) {
	}

	fun e(
		message: String,
	) {
	}

	fun i(
		message: String,
	) {
	}

	fun i(
		tag: String,
		message: String,
	) {
	}
}
