/*
 * Calls the stored onFocus callback when the stored focus value is true.
 */
package unnamed

/** 포커스 상태이면 최신 onFocus 콜백을 실행한다. */
class FocusCallbackRunner(
    private val isFocused: AnimatedFloat,
    private val latestOnFocus: AnimatedFloat,
) {
    fun run() {
        val focused = isFocused.value as Boolean
        if (focused) {
            // This is read fresh on each run, so the latest callback fires.
            val onFocus = latestOnFocus.value as () -> Unit
            onFocus.invoke()
        }
    }
}
