package ru.renritec.adsdk.common.clazz.lightweight.index

@JvmInline
value class AdBreakIndex(
	/**
	 * Индекс рекламы внутри группы ([PlayerAdGroupIndex]), начиная с 0.
	 */
	val value: Int
) {
	/**
	 * Prints the bare number, so logs show 2 rather than AdBreakIndex(value=2).
	 */
	override fun toString() = value.toString()
}
