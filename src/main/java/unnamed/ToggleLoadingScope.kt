package unnamed

/**
 * Выставляет [ToggleOwner.isLoading] в `true` на время выполнения [block]
 * и при любом исходе (успех или исключение) сбрасывает флаг в `false`.
 */
internal suspend fun FlowScope.toggleLoading(
    owner: ToggleOwner,
    block: suspend FlowScope.() -> Unit,
) {
    // Set before try, so finally resets the flag even when block throws or is cancelled.
    owner.isLoading.value = true
    try {
        block()
    } finally {
        owner.isLoading.value = false
    }
}
