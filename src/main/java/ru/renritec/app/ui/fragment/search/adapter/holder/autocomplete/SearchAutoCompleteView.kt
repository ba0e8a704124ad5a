/*
 * Lays out one autocomplete row entirely in code and fills it from an AutocompleteItem. The init
 * blocks first add end padding, then build the children in a fixed order against one shared
 * ConstraintSet: the leading icon, a 1dp separator, the arrow, the delete button and the title.
 * Later builders read the ids of views built earlier. onAttachedToWindow fixes the row at full
 * width and 56dp high. onBind switches between the history layout (icon plus delete button) and
 * the suggestion layout (arrow only) on every bind.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.autocomplete

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import callbacks.ActionCallback
import kotlin.jvm.internal.Intrinsics
import ru.renritec.app.ui.fragment.search.adapter.holder.SearchRowThemeColors
import ru.renritec.app.R
import ru.renritec.mutliplatform.shared.search.suggestions.AutocompleteItem
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * There is no layout resource for this row: every child, constraint and size comes from the
 * builders called in init, so changes to the row's shape go there.
 */
class SearchAutoCompleteView
/**
 * Generates the one-, two- and three-argument constructors, so the view can be created from code
 * with just a Context.
 */
@JvmOverloads
constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.RippleClickable
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        Intrinsics.checkNotNullParameter(context, "context")
        // Only the end side gets padding, 12dp converted to pixels and truncated. At density 2.0
        // that is 24px, so the arrow and delete button, pinned to the parent end, sit that far in
        // from the edge.
        setPadding(0, 0, (12 * context.resources.displayMetrics.density).toInt(), 0)
    }

    // All four are assigned once in the second init block; reading one before its builder has run
    // throws UninitializedPropertyAccessException.
    private lateinit var icon: ImageView
    private lateinit var nextButton: ImageView
    private lateinit var deleteButton: ImageButton
    private lateinit var title: TextView

    init {
        // One ConstraintSet gathers every connection; each builder adds its view, connects it and
        // calls applyTo, so the set grows across calls. Order matters: the separator and title
        // read icon.id and the title reads nextButton.id, so those fields must already be
        // assigned.
        val constraint = ConstraintSet()
        icon = buildIconView(context, constraint)
        buildSeparateView(context, constraint)
        nextButton = buildNextButtonView(context, constraint)
        deleteButton = buildDeleteButtonView(context, constraint)
        title = buildTitleView(context, constraint)
    }

    private fun buildIconView(context: Context, constraint: ConstraintSet): ImageView {
        val icon = ImageView(context)
        icon.run {
            icon.id = View.generateViewId()
            constraint.clone(constraint)
            addView(icon)
            constraint.connect(icon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraint.connect(icon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraint.connect(icon.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraint.applyTo(this@SearchAutoCompleteView)
            // Fixed 48dp width (144px at density 3.0) with height matching the row; the title and
            // separator both start at this view's end.
            layoutParams.width = (48 * context.resources.displayMetrics.density).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            setImageResource(R.drawable.ic_suggestion)
            scaleType = ImageView.ScaleType.CENTER
            // Same tint source as the arrow and delete button, so all three icons share one
            // colour.
            imageTintList = ColorStateList.valueOf(SearchRowThemeColors.colorAt(context, 79, false))
        }
        return icon
    }

    private fun buildNextButtonView(context: Context, constraint: ConstraintSet): ImageView {
        val nextButton = ImageView(context)
        nextButton.run {
            id = View.generateViewId()
            constraint.clone(constraint)
            addView(nextButton)
            constraint.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // Anchored to the parent end and centred vertically by its top and bottom connections.
            // The delete button takes the same slot, and onBind shows only one of the two.
            constraint.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraint.applyTo(this@SearchAutoCompleteView)
            layoutParams.width = (24 * context.resources.displayMetrics.density).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            setImageResource(R.drawable.ic_arrow_suggestion)
            scaleType = ImageView.ScaleType.CENTER
            imageTintList = ColorStateList.valueOf(SearchRowThemeColors.colorAt(context, 79, false))
        }
        return nextButton
    }

    private fun buildDeleteButtonView(context: Context, constraint: ConstraintSet): ImageButton {
        val deleteButton = ImageButton(context)
        deleteButton.run {
            id = View.generateViewId()
            constraint.clone(constraint)
            addView(this)
            constraint.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraint.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraint.applyTo(this@SearchAutoCompleteView)
            val size = (24 * context.resources.displayMetrics.density).toInt()
            layoutParams.width = size
            layoutParams.height = size
            // Clearing the background leaves only the icon drawn inside the 24dp square.
            background = null
            // Icon is taken from the theme attribute, if the theme defines it
            val value = TypedValue()
            val theme = context.theme
            val resourceId =
                if (theme != null && theme.resolveAttribute(R.attr.closePushDisabledLayout, value, true)) {
                    value.resourceId
                } else {
                    null
                }
            if (resourceId != null) {
                setImageResource(resourceId)
            }
            scaleType = ImageView.ScaleType.CENTER
            imageTintList = ColorStateList.valueOf(SearchRowThemeColors.colorAt(context, 79, false))
        }
        return deleteButton
    }

    private fun buildSeparateView(context: Context, constraint: ConstraintSet): View {
        val separator = View(context)
        separator.run {
            id = View.generateViewId()
            constraint.clone(constraint)
            addView(this)
            // Starts at the icon's end rather than the parent's, so the line runs under the title
            // and the end buttons but not under the icon. With no top connection it sits on the
            // bottom edge.
            constraint.connect(id, ConstraintSet.START, icon.id, ConstraintSet.END)
            constraint.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraint.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // Width follows the start/end constraints
            constraint.constrainWidth(id, 0)
            constraint.applyTo(this@SearchAutoCompleteView)
            // 1dp truncated to whole pixels: density 2.75 gives 2px.
            layoutParams.height = (1 * context.resources.displayMetrics.density).toInt()
            setBackgroundColor(SearchRowThemeColors.colorAt(context, 83, false))
        }
        return separator
    }

    private fun buildTitleView(context: Context, constraint: ConstraintSet): TextView {
        val title = TextView(context)
        title.run {
            id = View.generateViewId()
            setTextAppearance(R.style.SearchAutoComplete_Title)
            val spacing = (4 * context.resources.displayMetrics.density).toInt()
            constraint.clone(constraint)
            addView(this)
            constraint.connect(id, ConstraintSet.START, icon.id, ConstraintSet.END)
            // The 4dp gap keeps long text clear of the arrow.
            constraint.connect(id, ConstraintSet.END, nextButton.id, ConstraintSet.START, spacing)
            constraint.applyTo(this@SearchAutoCompleteView)
            gravity = Gravity.CENTER_VERTICAL
            // Width 0 is ConstraintLayout's match-constraints, so the title stretches from the
            // icon's end to the arrow. Full height with CENTER_VERTICAL centres the text in the
            // row.
            layoutParams.width = 0
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return title
    }

    // The view is built without layout params, so the size is written onto the params the parent
    // has attached by now: full width and 56dp, e.g. 154px at density 2.75. The !! throws if no
    // params were assigned.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams!!.height = (56 * context.resources.displayMetrics.density).toInt()
    }

    fun onBind(item: AutocompleteItem, removeHistoryItemClick: ActionCallback? = null) {
        val isHistory = item is SearchSuggestion.History
        // INVISIBLE rather than GONE keeps the icon's 48dp slot, so the title and separator start
        // at the same x for every item.
        icon.visibility = if (isHistory) View.VISIBLE else View.INVISIBLE
        // isVisible = false means GONE; exactly one of the arrow and the delete button shows.
        nextButton.isVisible = !isHistory
        deleteButton.isVisible = isHistory
        // The listener is replaced on each bind, so a recycled row calls only the callback passed
        // this time. With a null callback a click does nothing.
        deleteButton.setOnClickListener { removeHistoryItemClick?.onClicked() }
        title.text = item.text
    }
}
