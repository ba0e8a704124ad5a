/*
 * Draws a fixed 44dp square season number cell whose background is a rounded rectangle painted
 * beneath the text. Colors and font weight are recomputed in drawableStateChanged from the view's
 * focused and selected flags plus its activated flag, which is read as the parent having focus.
 * changeColors writes the shared bgPaint and text color, and onDraw then uses bgPaint, so a state
 * change must run before the next draw for the new background to show.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import ru.renritec.app.utils.extensions.dpToPx
import ru.renritec.uikit.tv.R

class SeasonNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius = dpToPx(10).toFloat()
    private val black = resources.getColor(R.color.main_black, null)
    private val grey20 = resources.getColor(R.color.grey_20, null)
    private val white = resources.getColor(R.color.white, null)
    private val whiteA20 = resources.getColor(R.color.white_20_opacity, null)
    private val transparent = resources.getColor(R.color.transparent, null)

    /**
     * Both fonts are loaded once per view, and setBoldTypeface switches between them.
     */
    private val boldTypeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
    private val regularTypeface = ResourcesCompat.getFont(context, R.font.inter_regular)
    private var isBoldTypeface = false

    init {
        layoutParams = ViewGroup.LayoutParams(dpToPx(44), dpToPx(44))
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        // Takes drawable state from the parent, so drawableStateChanged also runs when the
        // parent's state changes.
        isDuplicateParentStateEnabled = true
        setTextAppearance(R.style.Headline3)
    }

    private fun setBoldTypeface(isBold: Boolean) {
        // Sets the typeface on the text paint itself, not through setTypeface.
        paint.typeface = if (isBold) boldTypeface else regularTypeface
        isBoldTypeface = isBold
    }

    /**
     * The activated flag is read as the parent having focus.
     */
    private val parentHasFocus get() = isActivated

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Bold when the view is focused, or when it is selected while the parent has focus.
        setBoldTypeface(isFocused || isSelected && parentHasFocus)
        // The first matching case wins. A selected view whose parent lacks focus gets a
        // translucent white background with white text. The same view with an activated parent
        // gets a white background with black text.
        when {
            isFocused -> changeColors(white, black)
            isSelected && parentHasFocus -> changeColors(white, black)
            parentHasFocus -> changeColors(transparent, white)
            isSelected -> changeColors(whiteA20, white)
            else -> changeColors(transparent, grey20)
        }
    }

    private fun changeColors(bgColor: Int, textColor: Int) {
        bgPaint.color = bgColor
        setTextColor(textColor)
    }

    public override fun onDraw(canvas: Canvas) {
        // Fills the full measured size with 10dp corners and draws before super, so the text lands
        // on top.
        canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), cornerRadius, cornerRadius, bgPaint)
        super.onDraw(canvas)
    }
}
