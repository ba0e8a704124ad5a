package buttondimens

import ru.renritec.common.designsystem.main.tokens.button.AppButtonDimensions

/**
 * Fixed dimensions of the view-based design-system buttons (written from their calls), in dp.
 */
object ButtonDimens {
    /** The outline's stroke, as the Compose button's outline token. */
    val strokeWidth: Float = AppButtonDimensions.Outline.borderWidth.value
}
