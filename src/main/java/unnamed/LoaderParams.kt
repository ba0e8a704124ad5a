package unnamed

import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

/** Size and style a [LoaderView] is set up with. */
data class LoaderParams(val size: AppLoaderSize, val style: AppLoaderStyle)
