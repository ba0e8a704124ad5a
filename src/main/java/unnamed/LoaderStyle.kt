package unnamed

import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

/** The Kotlin callers' name for the design system's loader style. */
typealias LoaderStyle = AppLoaderStyle
