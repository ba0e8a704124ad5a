/*
 * Takes the accessibility manager but does nothing and returns at once.
 */
package unnamed

import androidx.compose.ui.platform.AccessibilityManager as AccessibilityManager2

suspend fun SnackbarAccessibilityLambda(
    accessibilityManager: AccessibilityManager2
): Unit {
}
