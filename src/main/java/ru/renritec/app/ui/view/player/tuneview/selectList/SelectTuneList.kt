/*
 * A right-side option menu for the player tune types that builds one row per option, keeps one row
 * selected and opens or closes with a slide. setData rebuilds the rows, marks the given index
 * selected without notifying, then opens the menu. A tap on a tune row selects it, notifies and
 * closes the menu, while a tap on a MORE_MENU row only notifies. Focus is kept inside the menu,
 * and the menu closes itself when focus lands on a view outside it.
 */
package ru.renritec.app.ui.view.player.tuneview.selectList

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import kotlin.sequences.Sequence

import ru.renritec.app.R
import ru.renritec.app.databinding.RightSideMenuBinding
import ru.renritec.app.ui.view.player.tuneview.PlayTuneType
import ru.renritec.core.delegate.viewbinding.viewBinding

class SelectTuneList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(RightSideMenuBinding::bind)

    /**
     * Setting the type also swaps the header text, so setData assigns it before building rows.
     */
    private var tuneType = PlayTuneType.QUALITY_SELECT
        set(value) {
            field = value
            binding.title.text = context.getString(
                when (value) {
                    PlayTuneType.MORE_MENU -> R.string.more_menu_title
                    PlayTuneType.QUALITY_SELECT -> R.string.tune_view_quality_title
                    PlayTuneType.SPEED_SELECT -> R.string.tune_view_speed_title
                    PlayTuneType.SUBTITLE -> R.string.tune_view_subtitle_title
                }
            )
        }

    private var isExpanded = false

    /**
     * Tune rows carry their option index as the view tag; a tap selects that row, notifies and
     * closes the menu.
     */
    private val tuneClickListener: (View) -> Unit = { view ->
        (view.tag as? Int)?.also { index -> setItemSelected(index) }
    }

    /**
     * Menu rows only report the tapped index; the selection and open state stay unchanged.
     */
    private val menuClickListener: (View) -> Unit = { view ->
        (view.tag as? Int)?.also { index ->
            selectionChangeListener?.invoke(tuneType, index)
        }
    }

    var onOpenCloseListener: (Boolean) -> Unit = {}

    /**
     * Id of a view in the parent that gets focus on back; -1 until setData picks the button for
     * the current type.
     */
    var toLeftFocusViewId: Int = -1
    // Закрывает меню, когда фокус уходит за его пределы
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus == null || findViewById<View>(newFocus.id) == null) {
            toggle(false)
        }
    }

    init {
        inflate(context, R.layout.right_side_menu, this)
        binding.backButton.setImageResource(R.drawable.ic_close)
        // Moving focus to that sibling outside the menu makes the global focus listener close the
        // menu.
        binding.backButton.setOnClickListener {
            ((parent as? ViewGroup)?.findViewById<View>(toLeftFocusViewId))?.requestFocus()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added only while attached and removed before detaching, so a detached menu ignores focus
        // changes.
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    // Следующий фокус ищется только внутри меню
    override fun focusSearch(focused: View?, direction: Int): View? {
        // Returns null at the menu's edge, so focus does not leave in that direction.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    private var selectionChangeListener: ((PlayTuneType, Int) -> Unit)? = null

    fun setOnItemSelectedListener(listener: ((PlayTuneType, Int) -> Unit)?) {
        this.selectionChangeListener = listener
    }

    fun setData(type: PlayTuneType, options: List<SelectTuneData>, index: Int) {
        tuneType = type
        binding.optionsContainer.removeAllViews()
        toLeftFocusViewId = when (type) {
            PlayTuneType.MORE_MENU -> R.id.vpMoreButton
            PlayTuneType.QUALITY_SELECT -> R.id.vpQualityButton
            PlayTuneType.SPEED_SELECT -> R.id.vpSpeedButton
            PlayTuneType.SUBTITLE -> R.id.vpSubtitleButton
        }
        val listener = when (type) {
            PlayTuneType.MORE_MENU -> menuClickListener
            PlayTuneType.QUALITY_SELECT,
            PlayTuneType.SPEED_SELECT,
            PlayTuneType.SUBTITLE -> tuneClickListener
        }
        options.forEach { data ->
            val tuneItem = when (type) {
                PlayTuneType.MORE_MENU -> SelectTuneMenuItem(context)
                PlayTuneType.QUALITY_SELECT,
                PlayTuneType.SPEED_SELECT,
                PlayTuneType.SUBTITLE -> SelectTuneItem(context)
            }
            // A fresh id lets the focus listener find the row under this view; the tag holds the
            // index used by clicks, updateData and setFocusedView.
            tuneItem.id = View.generateViewId()
            tuneItem.tag = data.index
            tuneItem.bind(data.title, data.icon)
            tuneItem.setOnClickListener { listener(it) }
            binding.optionsContainer.addView(tuneItem)
        }
        // Marked without notifying; setItemSelected ends by closing, so the open must come after
        // it. Example: setData(SPEED_SELECT, five options, 2) selects tag 2, closes, then opens
        // focused on that row.
        setItemSelected(index, false)
        toggle(true)
    }

    fun updateData(type: PlayTuneType, data: SelectTuneData) {
        if (tuneType == type && isExpanded) {
            // Only the row whose tag equals data.index is rebound; with the menu closed or another
            // type shown the update is dropped.
            findViewWithTag<SelectTuneItem>(data.index)?.bind(data.title, data.icon)
        }
    }

    private val ViewGroup.children: Sequence<View>
        get() = object : Sequence<View> {
            override fun iterator() = this@children.iterator()
        }

    private fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {
        private var index = 0
        override fun hasNext() = index < this@iterator.childCount
        override fun next() = this@iterator.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        // Steps the index back so the next call returns the child that moved into the removed
        // slot.
        override fun remove() = this@iterator.removeViewAt(--index)
    }

    private fun getSelectedView(): View? {
        val container = binding.optionsContainer
        // Falls back to the first row when none is selected, so opening a non-empty list has a row
        // to focus.
        return container.children.firstOrNull { view -> view.isSelected } ?: container.children.firstOrNull()
    }

    fun setFocusedView(index: Int) {
        findViewWithTag<View>(index)?.requestFocus()
    }

    private fun setItemSelected(index: Int, dispatchAction: Boolean = true) {
        // Clears the old selection first; if the old row is the target it stays selected.
        getSelectedView()?.also { view -> view.isSelected = view.tag == index }

        findViewWithTag<View>(index)?.also { view ->
            view.isSelected = true
            if (dispatchAction) {
                selectionChangeListener?.invoke(tuneType, index)
            }
            view.clearFocus()
        }

        toggle(false)
    }

    fun toggle(isOpen: Boolean) {
        onOpenCloseListener(isOpen)
        TransitionManager.beginDelayedTransition(this)
        isGone = !isOpen
        // Closing slides the inner container right by this view's width; opening returns it to 0.
        binding.menuContainer.translationX = if (isOpen) 0f else width.toFloat()
        isFocusable = isOpen
        if (isOpen) {
            // requestFocus yields a Boolean here, so focusing the menu itself happens only when
            // there are no rows.
            getSelectedView()?.requestFocus() ?: requestFocus()
        }
        isExpanded = isOpen
    }
}
