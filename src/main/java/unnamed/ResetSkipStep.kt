package unnamed

/**
 * Сбросить состояние пропуска
 */
internal suspend fun SkipOptionsController.ResetSkipStep(){
    // Resetting consists only of dismissing the skip prompt.
    dismissSkipPrompt()
}
