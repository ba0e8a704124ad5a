/*
 * Calls the latest load-next callback only while the load-next state is true.
 */
package unnamed

fun loadNextCoroutine(shouldLoadNext: androidx.compose.runtime.State<Boolean>, currentOnLoadNext: androidx.compose.runtime.State<() -> Unit>) {
    if (shouldLoadNext.value) {
        currentOnLoadNext.value.invoke()
    }
}
