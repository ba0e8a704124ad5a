/*
 * Declares the donate widget drawable on Res.drawable, read through CommonMainDrawable0, and the
 * function that builds that DrawableResource from the XML file under this module's
 * composeResources path MD.
 */
@file:OptIn(InternalResourceApi::class)

package android.multiplatform.shared.donate_button.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

internal val Res.drawable.ic_widget_donate: DrawableResource
    get() = CommonMainDrawable0.ic_widget_donate

internal fun init_ic_widget_donate(): DrawableResource = DrawableResource(
    "drawable:ic_widget_donate",
    setOf(ResourceItem(setOf(), "${MD}drawable/ic_widget_donate.xml", -1, -1)),
)
