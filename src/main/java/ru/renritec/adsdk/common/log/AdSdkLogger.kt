package ru.renritec.adsdk.common.log

@Suppress("unused")
object AdSdkLogger {
	fun v(
		subtag: String,
		log: String,
	) {
	}

	fun v(
		log: String,
	) {
	}

	fun d(
		subtag: String,
		log: String,
	) {
	}

	fun d(
		log: String,
	) {
	}

	fun w(
		subtag: String,
		log: String,
	) {
	}

	fun w(
		log: String,
	) {
	}

	fun e(
		subtag: String,
		log: String,
	) {
	}

	fun e(
		log: String,
	) {
	}

	fun i(
		log: String,
	) {
	}
}
