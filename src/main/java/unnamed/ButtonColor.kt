package unnamed

import ru.renritec.common.designsystem.main.components.button.AppButtonStyle

/** The Kotlin callers' name for the design system's button style (PRIMARY, SECONDARY, TERTIARY...). */
typealias ButtonColor = AppButtonStyle
