/*
 * Scrolls a tab row to a precomputed offset, jumping instantly when the tab data asks for it and
 * animating with the shared tab-row spec otherwise.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.tab

import ru.renritec.multiplatform.shared.uikit.tab.ScrollableTabRowScrollSpec
import ru.renritec.multiplatform.shared.uikit.tab.WorkaroundScrollableTabData

private suspend fun scrollAfterLayout(
    tab: WorkaroundScrollableTabData,
    calculatedOffset: Int,
) {

    val scrollState = tab.scrollState

    if (tab.shouldScroll) {
        // Прокручиваем сразу, без анимации
        scrollState.scrollTo(calculatedOffset)
    } else if (tab.resetPending) {
        // Прокручиваем без анимации и сбрасываем флаг
        scrollState.scrollTo(calculatedOffset)
        // Clearing the flag makes the reset a one-time jump; later calls animate unless
        // shouldScroll is set.
        tab.resetPending = false
    } else {
        // Иначе анимируем прокрутку
        scrollState.animateScrollTo(calculatedOffset, ScrollableTabRowScrollSpec)
    }
}
