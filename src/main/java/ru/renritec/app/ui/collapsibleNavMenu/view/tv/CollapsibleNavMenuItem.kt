/*
 * Focusable, clickable navigation menu row with an icon and a title that switches between an
 * expanded look with a visible title and a collapsed, icon-only look. Color lists for both looks
 * are loaded once in init. bind fills the row from a menu option and starts it collapsed, and
 * toggle then moves between the looks, tinting title and icon together.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tv

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlinx.android.synthetic.main.nav_menu_item.view.*
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption

open class CollapsibleNavMenuItem @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

	/**
	 * Nullable because ContextCompat.getColorStateList declares a nullable result; both lists are
	 * fixed after init.
	 */
	private val expandColorList: ColorStateList?
	private val collapseColorList: ColorStateList?

	init {
		inflate(context, R.layout.nav_menu_item, this)
		// The row takes the full parent width and wraps its content height.
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		isFocusable = true
		isClickable = true
		expandColorList = ContextCompat.getColorStateList(context, R.color.nav_menu_expanded)
		collapseColorList = ContextCompat.getColorStateList(context, R.color.nav_menu_collapsed)
	}

	open fun bind(item: MainMenuOption) {
		id = item.ordinal
		// Every bind resets the row to the collapsed look, whatever state it had before.
		toggle(false)
		cnmItemTitle.setText(item.titleRes)
		cnmItemIcon.setImageResource(item.iconRes)
	}

	override fun setSelected(selected: Boolean) {
		super.setSelected(selected)
		// Selection is shown by a bold title on top of the default selected state; deselecting
		// returns it to normal weight.
		cnmItemTitle.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
	}

	/**
	 * Both branches start a fade on this view before changing anything, so the title's visibility
	 * change is animated rather than immediate.
	 */
	fun toggle(isExpand: Boolean) {
		if (isExpand) {
			TransitionManager.beginDelayedTransition(this, Fade())
			cnmItemTitle.visibility = View.VISIBLE
			cnmItemTitle.setTextColor(expandColorList)
			// The let block is skipped when the icon has no drawable, so only the title color
			// changes then.
			cnmItemIcon.drawable?.let { DrawableCompat.setTintList(it, expandColorList) }
		} else {
			TransitionManager.beginDelayedTransition(this, Fade())
			cnmItemTitle.visibility = View.GONE
			cnmItemTitle.setTextColor(collapseColorList)
			cnmItemIcon.drawable?.let { DrawableCompat.setTintList(it, collapseColorList) }
		}
	}
}
