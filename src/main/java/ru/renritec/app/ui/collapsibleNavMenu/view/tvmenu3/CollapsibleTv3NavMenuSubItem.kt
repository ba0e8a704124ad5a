/*
 * A sub-level menu row built from the sub-item layout. It replaces the parent's weighted sizing
 * with wrap-content params and a bottom gap.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import ru.renritec.app.R

internal class CollapsibleTv3NavMenuSubItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int = R.layout.nav_menu_tv3_subitem
) : CollapsibleTv3NavMenuItem(context, attrs, defStyleAttr, layoutId) {

    init {
        // 20 dp is converted to pixels using the screen density; at density 2 this gives a 40 px
        // bottom margin.
        val margin = (MARGIN_SUB_ITEM * context.resources.displayMetrics.density).toInt()
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, margin)
        }
    }

    private companion object {
        const val MARGIN_SUB_ITEM = 20
    }
}
