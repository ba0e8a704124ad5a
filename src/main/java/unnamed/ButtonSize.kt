package unnamed

import ru.renritec.common.designsystem.main.components.button.AppButtonSize

/** The Kotlin callers' name for the design system's button size. */
typealias ButtonSize = AppButtonSize
