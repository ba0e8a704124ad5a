/*
 * Player menu version of SelectTuneItem. It always shows the selected icon, moves the title right
 * to make room for it, and starts unfocused. Because onSelected is overridden with an empty body,
 * selection changes do nothing here.
 */
package ru.renritec.app.ui.view.player.tuneview.selectList

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.renritec.app.utils.extensions.dpToPx

/**
 * Виджет для выбора в меню плеера
 */
class SelectTuneMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SelectTuneItem(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {

    init {
        binding.stvhSelectedIcon.visibility = View.VISIBLE

        // The params are cast, edited and assigned back, because assigning them requests a new
        // layout and editing the margin field alone does not.
        binding.stvhTitle.layoutParams
            .let { it as ViewGroup.MarginLayoutParams }
            .apply {
                marginStart = dpToPx(ICON_PADDING)
            }
            .let { binding.stvhTitle.layoutParams = it }

        onFocused(false)
    }

    override fun onSelected(selected: Boolean) {}

    companion object {
        private const val ICON_PADDING = 12
    }
}
