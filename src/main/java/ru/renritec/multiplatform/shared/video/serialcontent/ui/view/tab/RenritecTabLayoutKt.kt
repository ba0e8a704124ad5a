/*
 * Returns the PagerState currently held in the given Compose State.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.tab

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal fun currentPagerState(pagerState: State<PagerState>): PagerState {
    return pagerState.value
}
