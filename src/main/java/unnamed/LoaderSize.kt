package unnamed

import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize

/** The Kotlin callers' name for the design system's loader size. */
typealias LoaderSize = AppLoaderSize
