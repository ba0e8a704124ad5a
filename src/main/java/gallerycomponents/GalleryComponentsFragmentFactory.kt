package gallerycomponents

import androidx.core.os.bundleOf
import ru.renritec.common.designsystem.core.theme.Products
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.core.theme.UiSystems
import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment

/** The component gallery's main page for the theme, product and UI toolkit the Router hands on. */
fun createGalleryComponentsFragment(
    theme: Themes,
    product: Products,
    uiSystem: UiSystems,
): GalleryComponentsFragment = GalleryComponentsFragment().apply {
    arguments = bundleOf(
        "theme" to theme,
        "product" to product,
        "uiSystem" to uiSystem,
    )
}
