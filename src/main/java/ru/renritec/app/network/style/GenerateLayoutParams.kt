/*
 * Turns a cell style's layout rule into RecyclerView layout params. The rule's type picks the
 * width, and the height is always wrap_content.
 */
package ru.renritec.app.network.style

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.view.px
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.app.network.style.LayoutRule

fun generateLayoutParams(cellStyle: CellStyle, context: Context): RecyclerView.LayoutParams {
    return when (cellStyle.layoutRule.type) {
        // FULL and MAX_WIDTH both match the parent's width here. This branch reads no width value
        // from the rule.
        LayoutRule.TYPE.FULL, LayoutRule.TYPE.MAX_WIDTH -> {
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // FIXED reads widthDp and converts it with px for this context, so the pixel width varies
        // with screen density.
        LayoutRule.TYPE.FIXED -> {
            RecyclerView.LayoutParams(
                cellStyle.layoutRule.widthDp.px(context), // ширина из dp в пикселях
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        LayoutRule.TYPE.MIN_WIDTH -> {
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        else -> {
            // Any other rule type gets the same wrap_content size as MIN_WIDTH.
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
