/*
 * Scrolls forward by target minus a fresh read of value, normally 40.
 */
package unnamed

class ScrollStateNudger(private val scrollState: ScrollStateHolder) {

    suspend fun nudge() {
        val target = scrollState.value + 40
        ComposeUtils3.scrollBy(scrollState, target - scrollState.value)
    }
}
