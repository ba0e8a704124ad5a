/*
 * A focusable, clickable option row that inflates its layout into itself, enlarges its title while
 * focused and shows its icon only while selected. The View selection flag drives the icon through
 * setSelected. bind re-applies the current flag after changing the title or icon, so the icon
 * matches the selection whichever call comes first.
 */
package ru.renritec.app.ui.view.player.tuneview.selectList

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible

import ru.renritec.app.R
import ru.renritec.app.databinding.SelectTuneVhBinding
import ru.renritec.core.delegate.viewbinding.viewBinding

open class SelectTuneItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding by viewBinding(SelectTuneVhBinding::bind)

    init {
        inflate(context, R.layout.select_tune_vh, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        isFocusable = true
        isClickable = true
        // Focus changes reach the title size only through this listener, so subclasses override
        // onFocused rather than replace the listener.
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> onFocused(hasFocus) }
    }

    open fun onFocused(focused: Boolean) {
        val textSize = if (focused) {
            FOCUSED_TITLE_SIZE
        } else {
            DEFAULT_TITLE_SIZE
        }
        binding.stvhTitle.setTextSizeSp(textSize)
    }

    open fun onSelected(selected: Boolean) {
        // Invisible rather than gone keeps the icon's space, so the title does not shift when
        // selection changes.
        binding.stvhSelectedIcon.isInvisible = !selected
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        onSelected(isSelected)
    }

    fun bind(title: String, icon: Int = 0) {
        binding.stvhTitle.text = title
        binding.stvhSelectedIcon.run {
            // Zero leaves whatever image the view already shows.
            if (icon != 0) {
                setImageResource(icon)
            }
        }
        onSelected(isSelected)
    }

    private fun TextView.setTextSizeSp(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    companion object {
        private const val DEFAULT_TITLE_SIZE = 16f
        private const val FOCUSED_TITLE_SIZE = 20f
    }

}
