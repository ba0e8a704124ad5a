/*
 * Restyles an inflated view tree with custom colors. applyTheme walks the tree depth-first and
 * passes each tagged view to applyCustomStyle. That method matches the tag against string
 * resources and sets text color, tint or background from a lazily built ThemeItemFactory. The
 * public color properties blend the factory's primary colors with resource colors and are
 * recomputed each time they are read.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.button.MaterialButton
import ru.ralveto.sdk.R
import ru.ralveto.sdk.objects.GidCustomColors
import androidx.core.view.children
import unnamed.ThemeItemFactory
import unnamed.ThemeItemFactoryImpl
import unnamed.withAlpha

public class CustomTheme(
    private val context: Context,
    colors: GidCustomColors,
    public val tv: Boolean,
    public val darkTheme: Boolean,
) {

    /**
     * Built on first use. The tv flag selects the TV variant of the factory; otherwise the
     * constructor's default arguments apply.
     */
    private val themeItemFactory: ThemeItemFactory by lazy {
        if (tv)
            ThemeItemFactoryImpl(context, colors, tv = true)
        else
            ThemeItemFactoryImpl(context, colors)
    }

    /**
     * The tag is compared for equality with each resource string in turn, and any unmatched tag
     * does nothing. A view of the wrong type for its tag, such as a plain View tagged as a primary
     * button, is left unchanged.
     */
    private fun applyCustomStyle(view: View) {
        when (view.tag) {
            context.getString(R.string.primary_button) -> {
                if (view is MaterialButton) {
                    view.setTextColor(themeItemFactory.primaryTextColor())
                    view.background = themeItemFactory.primaryBackground()
                }
            }
            context.getString(R.string.secondary_button) -> {
                if (view is MaterialButton) {
                    view.setTextColor(themeItemFactory.secondaryTextColor())
                    view.background = themeItemFactory.secondaryBackground()
                }
            }
            context.getString(R.string.secondary_icon_button) -> {
                if (view is AppCompatImageButton) {
                    view.imageTintList = themeItemFactory.imageTint()
                    view.background = themeItemFactory.secondaryBackground()
                }
            }
            context.getString(R.string.view_background_color) -> {
                view.setBackgroundColor(themeItemFactory.backgroundColor())
            }
            context.getString(R.string.rounded_view_background_color) -> {
                // RoundRectShape takes an x and a y radius for each of the four corners, so eight
                // equal values round every corner.
                val radius =
                    themeItemFactory.context.resources.getDimension(R.dimen.gid_rounded_corner_radius_value)
                val shape = RoundRectShape(
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                    null,
                    null,
                )
                val shapeDrawable = ShapeDrawable(shape)
                shapeDrawable.paint.color = themeItemFactory.backgroundColor()
                view.background = shapeDrawable
            }
            context.getString(R.string.rounded_top_view_background_color) -> {
                val radius =
                    themeItemFactory.context.resources.getDimension(R.dimen.gid_rounded_top_corner_radius_value)
                // The first four values cover the top-left and top-right corners; the four zeros
                // keep the bottom corners square.
                val shape = RoundRectShape(
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                    null,
                    null,
                )
                val shapeDrawable = ShapeDrawable(shape)
                shapeDrawable.paint.color = themeItemFactory.backgroundColor()
                view.background = shapeDrawable
            }
            context.getString(R.string.unelevated_button) -> {
                if (view is MaterialButton) {
                    view.iconTint = themeItemFactory.iconTint()
                    view.setTextColor(themeItemFactory.textColor())
                    view.background = themeItemFactory.background()
                }
            }
            context.getString(R.string.agreement_link) -> {
                if (view is TextView) {
                    view.setTextColor(agreementLinkCustomColor)
                }
            }
        }
    }

    /**
     * Recurses into every nested ViewGroup, so tagged views at any depth are styled. Untagged
     * containers are not styled themselves, but their children are still visited.
     */
    public fun applyTheme(root: View) {
        if (root.tag != null) {
            applyCustomStyle(root)
        }
        if (root is ViewGroup) {
            root.children.forEach { child ->
                if (child is ViewGroup) {
                    if (child.tag != null) {
                        applyCustomStyle(child)
                    }
                    applyTheme(child)
                } else {
                    if (child.tag != null) {
                        applyCustomStyle(child)
                    }
                }
            }
        }

    }

    /**
     * The getter asks the factory for a fresh blend on each read, so nothing is cached here.
     */
    public val agreementLinkCustomColor: Int
        get() = themeItemFactory.blend(
            themeItemFactory.primaryColor(),
            themeItemFactory.context.resources.getColor(R.color.gid_agreement_link_color_hershey)
        )

    public val agreementLinkCustomColorPressed: Int
        get() = themeItemFactory.blend(
            themeItemFactory.primaryColorPressed(),
            themeItemFactory.context.resources.getColor(R.color.gid_agreement_link_color_pressed_hershey)
        )
    public val boxStrokeCustomColor: Int
        get() = themeItemFactory.blend(
            themeItemFactory.primaryColor(),
            themeItemFactory.context.resources.getColor(R.color.gid_box_stroke_state_list)
        )

    /**
     * Uses the same blend as the stroke color with a different resource color, then passes the
     * result through withAlpha.
     */
    public val boxBackgroundEditCustomColor: Int
        get() = themeItemFactory.blend(
            themeItemFactory.primaryColor(),
            themeItemFactory.context.resources.getColor(R.color.gid_box_background)
        ).withAlpha(51)
}
