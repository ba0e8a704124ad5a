package unnamed

fun loadNextCoroutine(shouldLoadNext: zkd<Boolean>, currentOnLoadNext: zkd<() -> Unit>) {
    // When the flag is false, nothing is invoked.
    if (shouldLoadNext.value) {
        currentOnLoadNext.value.invoke()
    }
}
