/*
 * Builds a loading-aware button in code inside a ConstraintLayout. An optional caption TextView is
 * pinned to the bottom, and above it an indeterminate spinner and an image button share the same
 * space. Styled attributes are read once in init to set the caption, icon and tint, then recycled.
 * Callers use setState or setIsLoading, which swap the spinner and the button so only one of them
 * shows. Taps on the button reach onClickListener through a debounced handler.
 */
package ru.renritec.rutubecore.ui.view

import ru.renritec.core.utils.clickWithDebounce
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import unnamed.Styleables
import callbacks.ActionCallback
import loadingstate.LoadingState
import ru.renritec.app.R

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Both are assigned at the end of init; afterwards setIsLoading only toggles their visibility.
     */
    private val progressBar: ProgressBar
    private val actionButton: ImageButton
    /**
     * While this is null, taps on the button do nothing.
     */
    var onClickListener: ActionCallback? = null

    init {

        val a = context.obtainStyledAttributes(attrs, Styleables.LoadingButton)

        val constraintSet = ConstraintSet()

        val buttonContainer = TextView(context)
        buttonContainer.id = View.generateViewId()

        constraintSet.clone(constraintSet)
        addView(buttonContainer)
        // The set is applied after addView, because constraints only take effect on views already
        // in this layout.
        constraintSet.connect(buttonContainer.id, BOTTOM, PARENT_ID, BOTTOM)
        constraintSet.applyTo(this)

        buttonContainer.layoutParams.width = MATCH_PARENT
        buttonContainer.layoutParams.height = WRAP_CONTENT

        val metrics = context.resources.displayMetrics
        // Top padding of 2 dp in pixels, e.g. 6 px at density 3.
        buttonContainer.setPadding(0, (2 * metrics.density).toInt(), 0, 0)

        buttonContainer.textAlignment = TEXT_ALIGNMENT_CENTER
        buttonContainer.setTextColor(context.getColor(R.color.market_sub_title))



        // The caption shows only when this flag is true and the text is non-empty. Otherwise it is
        // GONE and collapses, so views anchored to its top reach down to the parent's bottom.
        val isVisible = a.getBoolean(5, false)

        val text = a.getString(2)
        // -1 marks a missing size, and the TextView then keeps its default. A given size is
        // already in pixels, hence COMPLEX_UNIT_PX.
        val textSize = a.getDimensionPixelSize(3, -1)
        val color = a.getColor(4, Color.BLACK)

        if (isVisible && !text.isNullOrEmpty()) {
            buttonContainer.text = text
            buttonContainer.visibility = View.VISIBLE
            buttonContainer.setTextColor(color)
            if (textSize != -1) buttonContainer.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        } else {
            buttonContainer.visibility = View.GONE
        }

        val timer = ProgressBar(context)
        timer.id = View.generateViewId()

        constraintSet.clone(constraintSet)
        addView(timer)
        // Constraining start, end and top to the parent and bottom to the caption centers the
        // spinner in the area above the caption.
        constraintSet.connect(timer.id, START, PARENT_ID, START)
        constraintSet.connect(timer.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(timer.id, END, PARENT_ID, END)
        constraintSet.connect(timer.id, BOTTOM, buttonContainer.id, TOP)
        constraintSet.applyTo(this)


        // 30 dp square, e.g. 60 px at density 2.
        val widthHeight = (30 * metrics.density).toInt()
        timer.layoutParams.width = widthHeight
        timer.layoutParams.height = widthHeight
        timer.isIndeterminate = true
        // Starts hidden, so the button is what shows until setIsLoading(true).
        timer.visibility = View.GONE
        progressBar = timer

        val actionButton = ImageButton(context)
        actionButton.id = View.generateViewId()
        actionButton.background = null

        actionButton.scaleType = ImageView.ScaleType.CENTER
        constraintSet.clone(constraintSet)
        addView(actionButton)

        constraintSet.connect(actionButton.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(actionButton.id, BOTTOM, buttonContainer.id, TOP)
        constraintSet.applyTo(this)

        actionButton.layoutParams.width = MATCH_PARENT
        // Height 0 with top and bottom constraints stretches the button over the whole area above
        // the caption.
        actionButton.layoutParams.height = 0

        // A color of 0 is treated as no tint.
        val filter = a.getColor(1, 0)
        if (filter != 0) actionButton.setColorFilter(filter, PorterDuff.Mode.SRC_IN)

        actionButton.setImageResource(a.getResourceId(0, 0))
        actionButton.clickWithDebounce(300L) {
            onClickListener?.onClicked()
        }

        this.actionButton = actionButton

        a.recycle()
    }

    fun setState(state: LoadingState) {
        // Every state other than LOADING shows the button.
        setIsLoading(state == LoadingState.LOADING)
    }

    fun setIsLoading(isLoading: Boolean) {
        // Returns early when the spinner already matches the request. The spinner's visibility is
        // the only record of the current state.
        if ((progressBar.visibility == View.VISIBLE) == isLoading) return

        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        actionButton.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
