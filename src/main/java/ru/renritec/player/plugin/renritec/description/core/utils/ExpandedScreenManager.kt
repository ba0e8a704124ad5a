/*
 * Folds the screen state of every feature in screens, for one target, into a single StateFlow that
 * is true while at least one of them is Expanded.
 */
package ru.renritec.player.plugin.renritec.description.core.utils

import V4.b_2
import W4.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen.ScreenState
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen.ScreenTarget

internal class ExpandedScreenManager {
	private val scope = CoroutineScope(context = Dispatchers.Default)
	var screens: b_2<DescriptionPluginFeatureExpandedScreen> = k_2.b

	/**
	 * Each call builds a new flow that starts eagerly in the manager's scope and keeps running
	 * there, so it reflects whichever screens were assigned at call time.
	 */
	fun anyTargetScreenIsExpandedAsStateFlow(target: ScreenTarget): StateFlow<Boolean> {
		val anyTargetScreenIsExpandedAsFlow = screens.map { feature -> feature.screenStateFlow(target, scope) }
		return combine(anyTargetScreenIsExpandedAsFlow) { states -> states.any { it == ScreenState.Expanded } }
			.stateIn(
				scope = scope,
				started = SharingStarted.Eagerly,
				initialValue = screens.any { feature -> feature.screenState(target) == ScreenState.Expanded }
			)
	}
}
