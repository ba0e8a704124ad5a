/*
 * Turns scroll positions into PREV or NEXT page requests on a shared flow that observe exposes.
 * Each check compares the first visible index with the one from the previous call, and Saver
 * persists that index. Both providers must be set before the first check.
 */
package ru.renritec.uikit.utils

import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.properties.Delegates
import ru.renritec.uikit.utils.ComposePaginationHelper.Pagination

class SimpleComposePaginationHelper(
    startedIndex: Int = 0,
) : ComposePaginationHelper {

    companion object {
        val Saver: Saver<SimpleComposePaginationHelper, *> = Saver<SimpleComposePaginationHelper, Int>(
            save = { it.lastIndex },
            restore = { SimpleComposePaginationHelper(startedIndex = it) },
        )
    }

    /**
     * With no replay or buffer, emit suspends until each current subscriber takes the event, and
     * events sent while nobody collects are dropped.
     */
    val paginationEvent = MutableSharedFlow<Pagination>()

    override fun observe(): Flow<Pagination> = paginationEvent.asSharedFlow()

    private var lastIndex: Int = startedIndex

    private var threshold: Int = 3

    var hasPrevProvider: () -> Boolean by Delegates.notNull()
    var hasNextProvider: () -> Boolean by Delegates.notNull()

    suspend fun handleItemIndexChanging(firstVisibleIndex: Int, lastVisibleIndex: Int, lastContentIndex: Int) {
        when {
            // Example with threshold 3: lastIndex 5, first visible 2 and hasPrev true emit PREV;
            // lastIndex 2, first visible 4 and last visible 17 of 20 emit NEXT. PREV is checked
            // first, so it wins when both match.
            lastIndex >= firstVisibleIndex && firstVisibleIndex <= threshold && hasPrevProvider() -> {
                paginationEvent.emit(Pagination.PREV)
            }
            lastIndex <= firstVisibleIndex && lastVisibleIndex >= lastContentIndex - threshold && hasNextProvider() -> {
                paginationEvent.emit(Pagination.NEXT)
            }
            else -> {
                // do nothing
            }
        }
        // Stored whatever the outcome, so the next call can tell which way the list scrolled.
        lastIndex = firstVisibleIndex
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    @JvmName("setHasPrevProviderJvm")
    fun setHasPrevProviderJvm(provider: () -> Boolean) {
        this.hasPrevProvider = provider
    }

    @JvmName("setHasNextProviderJvm")
    fun setHasNextProviderJvm(provider: () -> Boolean) {
        this.hasNextProvider = provider
    }
}
