package unnamed

/**
 * Empty body, so calling this has no effect.
 */
suspend fun SnackbarAccessibilityLambda(
    accessibilityManager: AccessibilityManager2
): Unit {
}
