package unnamed

/**
 * Releasing a press only dismisses; nothing else runs.
 */
internal suspend fun PressScope.pressReleaseAction() {
    dismiss()
}
