/*
 * Builds a vertical TV navigation menu of six fixed options, each a child item view arranged by a
 * ConstraintLayout Flow helper, with the profile option using its own item class. Items are
 * addressed by a view id equal to their MainMenuOption ordinal, which ties together the Flow
 * references, item lookups, selection and the tag passed to the listener. Focus entering the menu
 * expands every item, and focus leaving collapses them. Selecting an item collapses the menu and
 * pushes focus to the right. Selection and the expanded flag are kept across state saves through
 * CollapsibleNavMenuState.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tv

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption
import ru.renritec.app.ui.collapsibleNavMenu.view.CollapsibleNavMenuState
import ru.renritec.app.ui.collapsibleNavMenu.view.NavMenuLayout

class CollapsibleNavMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), NavMenuLayout {

    /**
     * Mirrors the last toggle call; onBackPressed reads it and it is written into saved state.
     */
    private var isExpanded: Boolean = false


    private var selectionChangeListener: ((String) -> Unit)? = null

    /**
     * Clicks select by the clicked view's id, so that id must be an option ordinal for getItemById
     * to find the item.
     */
    private val menuItemClickListener: (View) -> Unit = { setItemSelected(it.id) }

    init {
        // Starts from an empty layout so the children are exactly the generated items plus the
        // Flow.
        removeAllViews()
        getOptions().let { options ->
            options.forEach { option ->
                val item = if (option == MainMenuOption.PROFILE) CollapsibleProfileNavMenuItem(context)
                else CollapsibleNavMenuItem(context)
                item.bind(option)
                item.setOnClickListener(menuItemClickListener)
                addView(item)
            }

            val flow = Flow(context).also {
                it.setOrientation(Flow.VERTICAL)
                it.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Flow finds its views by id, so these ordinals must match the ids the items
                // carry; the list order sets the top-to-bottom order.
                it.setReferencedIds(options.map { it.ordinal }.toIntArray())
            }
            addView(flow)
        }
        toggle(false)
        // Starts collapsed with HOME selected and without notifying, since no listener can be set
        // yet.
        setItemSelected(MainMenuOption.HOME.ordinal, false)

        // Expand when focus enters the menu, collapse when it leaves.
        viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus?.parent == this && oldFocus?.parent != this) {
                toggle(true)
            } else if (newFocus?.parent != this && oldFocus?.parent == this) {
                toggle(false)
            }
        }
    }


    private fun focus(tag: String? = null) {
        // An unknown or null tag falls back to the currently selected item's id.
        val option = MainMenuOption.values().firstOrNull { it.tag == tag }
        val view = findViewById<View>(option?.ordinal ?: selectedItemId)
        view.requestFocus()
    }

    private inline fun ViewGroup.forEachChild(block: (View) -> Unit) {
        for (i in 0 until childCount) {
            block(getChildAt(i))
        }
    }

    /**
     * Wraps the child iterator so sequence operators such as filterIsInstance can walk the
     * children lazily.
     */
    private fun ViewGroup.getChildren(): Sequence<View> = object : Sequence<View> {
        override fun iterator(): Iterator<View> = this@getChildren.iterator()
    }

    private fun getItemById(id: Int): CollapsibleNavMenuItem? {
        return getChildren()
            .filterIsInstance<CollapsibleNavMenuItem>()
            .firstOrNull { it.id == id }
    }


    private fun getOptions() =
        listOf(MainMenuOption.PROFILE, MainMenuOption.SEARCH, MainMenuOption.HOME, MainMenuOption.CATEGORY, MainMenuOption.KIDS, MainMenuOption.TV)


    /**
     * Scans all children, the Flow included, and returns the first selected one; selectedItemId is
     * NO_ID when none is selected.
     */
    private fun getSelectedItem() = getChildren().firstOrNull { it.isSelected }
    private val selectedItemId: Int
        get() = getSelectedItem()?.id ?: View.NO_ID

    private fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {
        private var index = 0

        override fun hasNext(): Boolean = index < childCount

        override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

        // Decrements before removing so that the next call to next returns the child that shifted
        // into the removed slot.
        override fun remove() = removeViewAt(--index)

    }


    private fun setItemSelected(id: Int, dispatchAction: Boolean = true) {


        // Deselects the previous item only when its id differs; a matching id leaves it selected.
        getSelectedItem()?.let { it.isSelected = it.id == id }
        getItemById(id)?.also {
            it.isSelected = true
            // The id doubles as an index into values(): for the HOME item the id is HOME.ordinal,
            // so the listener receives HOME.tag.
            if (dispatchAction) selectionChangeListener?.invoke(MainMenuOption.values()[id].tag)
            toggle(false)
            it.clearFocus()
            // Selection ends menu interaction: after collapsing, focus goes to the nearest
            // focusable view to the right of the item.
            it.focusSearch(View.FOCUS_RIGHT)?.requestFocus((View.FOCUS_RIGHT))
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning false lets the caller handle back when focus is outside the menu.
        if (focusedChild == null) return false
        when (focusedChild.id) {
            MainMenuOption.HOME.ordinal -> {
                // A collapsed menu focused on HOME does not consume back; an expanded one
                // collapses and hands focus to the right.
                if (!isExpanded) return false
                toggle(false)
                val child = focusedChild
                child.clearFocus()
                child.focusSearch(View.FOCUS_RIGHT)
                    ?.requestFocus((View.FOCUS_RIGHT))
            }
            else -> {
                // From any other item, back moves focus to HOME and is consumed.
                focus(MainMenuOption.HOME.tag)
            }
        }
        return true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is CollapsibleNavMenuState) {
            super.onRestoreInstanceState(state.superState)
            // Restores the selection silently and only when one was saved, then reapplies the
            // expanded flag.
            if (state.selectedItem != NO_ID) setItemSelected(state.selectedItem, false)
            toggle(state.expanded)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Stores the selected id, possibly NO_ID, and the expanded flag next to the superclass
        // state.
        return CollapsibleNavMenuState(superState, Bundle()).apply {
            selectedItem = selectedItemId
            expanded = isExpanded
        }
    }

    override fun setItemSelected(tag: String, dispatchAction: Boolean) {
        // Unknown tags are ignored.
        val option = MainMenuOption.values().firstOrNull { it.tag == tag } ?: return
        setItemSelected(option.ordinal, dispatchAction)
    }

    override fun setOnItemSelectedListener(listener: ((String) -> Unit)?) {
        selectionChangeListener = listener
    }

    override fun setOnSubMenuCreationListener(listener: Function1<String, Boolean>?) {
        super.setOnSubMenuCreationListener(listener)
    }

    override fun toggle(isOpen: Boolean, expandSubMenu: Boolean) {
        // The transition must begin before the items change size so ChangeBounds can animate from
        // the old bounds to the new ones; expandSubMenu is not used here.
        TransitionManager.beginDelayedTransition(this, ChangeBounds())
        isExpanded = isOpen
        forEachChild {
            (it as? CollapsibleNavMenuItem)?.toggle(isOpen)
        }
    }
}
