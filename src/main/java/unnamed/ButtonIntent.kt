package unnamed

import ru.renritec.common.designsystem.main.components.button.AppButtonState

/** The Kotlin callers' name for the design system's button state. */
typealias ButtonIntent = AppButtonState
