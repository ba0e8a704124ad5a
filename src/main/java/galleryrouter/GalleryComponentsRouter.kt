package galleryrouter

import ru.renritec.common.designsystem.core.theme.Products
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.core.theme.UiSystems

/** Opens the design-system component gallery for a theme, product and UI toolkit (the TV Router implements it). */
interface GalleryComponentsRouter {
    fun openGalleryComponents(theme: Themes, product: Products, uiSystem: UiSystems)
}
