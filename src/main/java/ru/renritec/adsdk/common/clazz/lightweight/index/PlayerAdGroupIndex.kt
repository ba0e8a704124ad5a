/*
 * Wraps the index of an ad group in AdPlaybackState, with constants for groups 0 and 1; fromRawInt
 * wraps any other int unchecked.
 */
package ru.renritec.adsdk.common.clazz.lightweight.index

@JvmInline
value class PlayerAdGroupIndex private constructor(
	/**
	 * Индекс группы рекламы в AdPlaybackState: 0 — Flex, 1 — PostRoll.
	 */
	val value: Int
)
{
	companion object
	{
		val FLEX_ROLL = PlayerAdGroupIndex(0)
		val POST_ROLL = PlayerAdGroupIndex(1)

		fun fromRawInt(playerAdGroupIndex: Int) = PlayerAdGroupIndex(playerAdGroupIndex)
	}
}
