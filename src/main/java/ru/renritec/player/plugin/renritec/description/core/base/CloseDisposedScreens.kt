package ru.renritec.player.plugin.renritec.description.core.base

/**
 *  Закрываем экраны, которые уже перешли в освобождённое состояние, но ещё не скрыты.
 */
internal suspend fun closeDisposedScreens(
    screensStates: Collection<SimpleFeatureExpandedScreen.ExpandedScreenState>,
) {
    screensStates.forEach { state ->
        val anchorsState = state.anchorsState
        // Hides only disposed screens that are still shown; an empty collection or already hidden
        // screens do nothing.
        if (anchorsState.screenDisposedState.value && !anchorsState.state.value.isHidden) {
            anchorsState.forceHide()
        }
    }
}
