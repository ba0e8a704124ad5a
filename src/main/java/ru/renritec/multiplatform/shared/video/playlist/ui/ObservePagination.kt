/*
 * Calls the current next-page callback each time the pagination helper emits NEXT, and runs this
 * observation in the receiver coroutine scope.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.uikit.utils.ComposePaginationHelper

private fun CoroutineScope.observePagination(
    paginationHelper: ComposePaginationHelper,
    onNextState: State<() -> Unit>
) {
    val observeLoadingStates = paginationHelper.observe()
    observeLoadingStates
        .filter { it == ComposePaginationHelper.Pagination.NEXT }
        .observeAsTrigger(this) { onNextStateOf(onNextState).invoke() }
}
