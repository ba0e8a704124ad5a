/*
 * Snackbar content for the gallery: a fixed "Clicked" message with a dismiss action and no action
 * label, whose Material3 duration comes from the gallery Duration given at construction.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class GalleryComponentsSnackBarVisuals(
    private val snackBarDuration: Duration,
): SnackbarVisuals {
    enum class Duration {
        SHORT, LONG, INDEFINITE
    }

    override val message: String get() = "Clicked"
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = true
    /**
     * Maps one to one, so LONG gives SnackbarDuration.Long; the when is exhaustive, so a new
     * Duration value must get a branch here.
     */
    override val duration: SnackbarDuration
        get() = when (snackBarDuration) {
            Duration.SHORT -> SnackbarDuration.Short
            Duration.LONG -> SnackbarDuration.Long
            Duration.INDEFINITE -> SnackbarDuration.Indefinite
        }
}
