/*
 * Maps POSTROLL_COMMON to POST_ROLL and every other AdType to FLEX_ROLL.
 */
package ru.renritec.adsdk.common.util

import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

fun AdType.toPlayerAdGroupIndex() = when (this) {
	AdType.POSTROLL_COMMON -> PlayerAdGroupIndex.POST_ROLL
	else -> PlayerAdGroupIndex.FLEX_ROLL
}
