/*
 * Shows a reaction as a rounded chip with an icon and a count label. Size, colours and both icons
 * are read once from XML attributes when the view is built. Callers pick the icon with
 * setReactionState and set the label with setReactionsCount. Each draw chooses the background
 * colour and border width from the focus state, then paints the background before the text and
 * icon.
 */
package ru.renritec.app.ui.view.player.reactions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.renritec.app.R
import ru.renritec.multiplatform.shared.video.utils.hitsToStringTv

class ReactionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius: Float
    private val drawablePadding: Int
    private val borderWidth: Float
    private val focusedBorderWidth: Float
    private val backgroundColor: Int
    private val focusedBackgroundColor: Int
    private val reactionIcon: Drawable?
    private val selectedReactionIcon: Drawable?

    init {
        // The typed array must stay open until every attribute below has been read, since it is
        // recycled at the end of this block.
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ReactionButton)
        cornerRadius = attributes.getDimension(R.styleable.ReactionButton_cornerRadius, 0f)
        drawablePadding =
            attributes.getDimension(R.styleable.ReactionButton_drawablePadding, 0f).toInt()
        borderWidth = attributes.getDimension(R.styleable.ReactionButton_borderWidth, 0f)
        focusedBorderWidth =
            attributes.getDimension(R.styleable.ReactionButton_focusedBorderWidth, 0f)
        backgroundColor = attributes.getColor(R.styleable.ReactionButton_backgroundColor, 0)
        focusedBackgroundColor =
            attributes.getColor(R.styleable.ReactionButton_focusedBackgroundColor, 0)

        // The tint is applied once here, so later icon swaps reuse already-tinted drawables.
        reactionIcon = attributes.getDrawable(R.styleable.ReactionButton_reactionIcon)?.apply {
            setTintList(attributes.getColorStateList(R.styleable.ReactionButton_reactionIconTint))
        }

        selectedReactionIcon =
            attributes.getDrawable(R.styleable.ReactionButton_selectedReactionIcon)?.apply {
                setTintList(
                    attributes.getColorStateList(
                        R.styleable.ReactionButton_selectedReactionIconTint
                    )
                )
            }

        attributes.recycle()
    }

    fun setReactionState(isSelected: Boolean) {
        // Falls back to the regular icon when not selected or no selected icon is set
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            (if (isSelected) selectedReactionIcon else null) ?: reactionIcon, null, null, null
        )
    }

    fun setReactionsCount(count: Int) {
        val hits = hitsToStringTv(count.toLong())
        // The gap between icon and text is applied only when there is a label, so an empty count
        // does not push the icon off centre.
        compoundDrawablePadding = drawablePadding.takeIf { !hits.isNullOrEmpty() } ?: 0
        text = hits
    }

    override fun onDraw(canvas: Canvas) {
        // The colour is never null, so takeIf simply selects the focused colour whenever the view
        // has focus.
        backgroundPaint.color =
            focusedBackgroundColor.takeIf { _ -> isFocused } ?: backgroundColor
        // This local hides the field, so the rectangle below uses the width chosen by focus state.
        val borderWidth = if (isFocused) focusedBorderWidth
        else borderWidth
        // The rectangle is the padded content box grown by the border width on each side. For
        // example, with width 100, side padding 10 and border 2, it spans x from 8 to 92.
        canvas.drawRoundRect(
            0.0f.minus(borderWidth)
                .plus(paddingLeft),
            0.0f.minus(borderWidth)
                .plus(paddingTop),
            0.0f.plus(measuredWidth)
                .minus(paddingRight)
                .plus(borderWidth),
            0.0f.plus(measuredHeight)
                .minus(paddingBottom)
                .plus(borderWidth),
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )

        // Calling super last draws the text and icon on top of the background.
        super.onDraw(canvas)
    }
}
