/*
 * Lays out up to two images and a bold text label in one horizontal row, with every child given
 * the same height chosen by the style attribute. The init block reads the XML attributes once and
 * hides any image that has no drawable. It also sets the height, corner radius and label line
 * limit for the style, and hides the label in style S or when its text is empty. onMeasure derives
 * each image width from its drawable's aspect ratio, gives the label the width that remains, and
 * stores all three widths in fields. onLayout reads those fields to center the row, so it relies
 * on a prior measure pass.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.text.LineBreaker
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.max
import ru.renritec.rutubecore.R
import sportview.LabelStyle

/**
 * Вью с логотипами команд и названием.
 * Поддержка 3 вариантов стилей использования.
 */
public class SportOpponentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val firstImage = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val secondImage = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val labelView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false
        breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        hyphenationFrequency = LineBreaker.HYPHENATION_FREQUENCY_NONE
        // The 8dp horizontal padding is counted in the label's measured width, so it widens the
        // row beyond the text itself.
        setPadding(dpToPx(8f).toInt(), dpToPx(2f).toInt(), dpToPx(8f).toInt(), dpToPx(2f).toInt())
    }

    /**
     * Converted from dp once at construction; at density 2 the M height of 45dp becomes 90px.
     */
    private val smallHeight = dpToPx(STYLE_S_HEIGHT)
    private val mediumHeight = dpToPx(STYLE_M_HEIGHT)
    private val largeHeight = dpToPx(STYLE_L_HEIGHT)
    private val smallPadding = dpToPx(STYLE_S_PADDING)
    private val mediumPadding = dpToPx(STYLE_M_PADDING)
    private val largePadding = dpToPx(STYLE_L_PADDING)
    private val spacing = dpToPx(STYLE_SPACING)

    private var style: LabelStyle = LabelStyle.M
    /**
     * Assigned once in init and used as the exact height of every child, including the label, and
     * as the content height.
     */
    private val imageHeight: Int
    /**
     * Written by onMeasure and read by onLayout; all three stay 0 until the first measure pass.
     */
    private var firstImageWidth: Int = 0
    private var secondImageWidth: Int = 0
    private var labelWidth: Int = 0

    init {
        addView(firstImage)
        addView(secondImage)
        addView(labelView)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportOpponentsView, defStyleAttr, 0)
        firstImage.setImageDrawable(typedArray.getDrawable(R.styleable.SportOpponentsView_firstImageSrc))
        secondImage.setImageDrawable(typedArray.getDrawable(R.styleable.SportOpponentsView_secondImageSrc))
        labelView.text = typedArray.getString(R.styleable.SportOpponentsView_label)
        labelView.setTextColor(typedArray.getColor(R.styleable.SportOpponentsView_labelTextColor, Color.WHITE))

        // A code that matches no LabelStyle falls back to M rather than failing.
        val code = typedArray.getInt(R.styleable.SportOpponentsView_layoutStyle, LabelStyle.M.code())
        style = LabelStyle.values().find { it.code() == code } ?: LabelStyle.M

        // Every attribute read must come before recycle, since the TypedArray may not be used
        // afterwards.
        typedArray.recycle()

        // Visibility is decided only here, so a GONE image takes neither width nor a gap in
        // measure and layout.
        firstImage.visibility = if (firstImage.drawable != null) View.VISIBLE else View.GONE
        secondImage.visibility = if (secondImage.drawable != null) View.VISIBLE else View.GONE

        // The padding value is used only as the corner radius of the backgrounds, not as view
        // padding.
        val (height, padding) = when (style) {
            LabelStyle.S ->  smallHeight to smallPadding
            LabelStyle.M ->  mediumHeight to mediumPadding
            LabelStyle.L -> largeHeight to largePadding
        }
        imageHeight = height.toInt()
        // Each child gets its own background instance
        val backgroundProvider = {
            GradientDrawable().apply {
                setCornerRadius(padding)
            }
        }
        firstImage.background = backgroundProvider()
        secondImage.background = backgroundProvider()
        labelView.background = backgroundProvider()

        // The text size must be set before fontMetrics is read, because the metrics come from the
        // label's paint at its current size.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val fontMetrics = labelView.paint.fontMetrics
        // Extra spacing brings each line to 16dp: at density 2, a font spanning 28px from ascent
        // to descent gets 32 − 28 = 4px extra.
        labelView.setLineSpacing(dpToPx(16f) - (fontMetrics.descent - fontMetrics.ascent), 1f)

        labelView.maxLines = when (style) {
            LabelStyle.S -> 1
            LabelStyle.M -> 2
            LabelStyle.L -> 4
        }

        // Runs after the text and style are resolved, because it reads both.
        updateLabelVisibility()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Uses the view's own assigned size, not the left/right/top/bottom arguments.
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // Centers children vertically: a 100px tall view with no padding and a 90px image height
        // gives childTop 5.
        val childTop = paddingTop + (availableHeight - imageHeight) / 2
        val childBottom = childTop + imageHeight
        val imageGap = spacing.toInt()

        val firstVisible = firstImage.visibility == View.VISIBLE
        val secondVisible = secondImage.visibility == View.VISIBLE
        // Uses the same condition as onMeasure, so both passes sum the row identically.
        val labelVisible = labelView.visibility == View.VISIBLE && !labelView.text.isNullOrEmpty()

        // A gap appears only between adjacent visible children: images of 40px, a 100px label and
        // a 16px gap give 40+16+100+16+40 = 212.
        var contentWidth = 0
        if (firstVisible) {
            contentWidth += firstImageWidth
        }
        if (labelVisible) {
            if (firstVisible) {
                contentWidth += imageGap
            }
            contentWidth += labelWidth
            if (secondVisible) {
                contentWidth += imageGap
            }
        } else if (firstVisible && secondVisible) {
            contentWidth += imageGap
        }
        if (secondVisible) {
            contentWidth += secondImageWidth
        }

        // If the content is wider than the available space, the start moves left of paddingLeft.
        var currentLeft = paddingLeft + (availableWidth - contentWidth) / 2

        // The cursor advances in the same order and with the same gaps used to compute
        // contentWidth.
        if (firstVisible) {
            firstImage.layout(currentLeft, childTop, currentLeft + firstImageWidth, childBottom)
            currentLeft += firstImageWidth
            if (labelVisible) {
                currentLeft += imageGap
            }
        }

        if (labelVisible) {
            labelView.layout(currentLeft, childTop, currentLeft + labelWidth, childBottom)
            currentLeft += labelWidth
            if (secondVisible) {
                currentLeft += imageGap
            }
        } else if (firstVisible && secondVisible) {
            currentLeft += imageGap
        }

        if (secondVisible) {
            secondImage.layout(currentLeft, childTop, currentLeft + secondImageWidth, childBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val firstVisible = firstImage.visibility == View.VISIBLE
        val secondVisible = secondImage.visibility == View.VISIBLE

        // Width follows the drawable's aspect ratio at imageHeight: 90px tall with a 200×100
        // drawable gives 180px, and a missing size or non-positive intrinsic height gives a
        // square.
        val firstWidth = if (firstVisible) {
            val drawable = firstImage.drawable
            val aspectRatio = if (drawable != null && drawable.intrinsicHeight > 0) {
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            } else {
                1f
            }
            // max clamps a negative ratio, as from an intrinsic width of -1, to zero width.
            max(0, (imageHeight * aspectRatio).toInt())
        } else {
            0
        }
        val secondWidth = if (secondVisible) {
            val drawable = secondImage.drawable
            val aspectRatio = if (drawable != null && drawable.intrinsicHeight > 0) {
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            } else {
                1f
            }
            max(0, (imageHeight * aspectRatio).toInt())
        } else {
            0
        }

        firstImageWidth = firstWidth
        secondImageWidth = secondWidth

        val gap = spacing.toInt()
        val labelVisible = labelView.visibility == View.VISIBLE && !labelView.text.isNullOrEmpty()
        // Counts one gap per visible image, the space each one needs beside the label; it only
        // feeds the label width limit.
        val gaps = when {
            firstVisible && secondVisible -> 2
            !firstVisible && !secondVisible -> 0
            else -> 1
        }

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        // In UNSPECIFIED mode the width is unbounded, so the label is measured at its natural
        // width.
        val widthSize = if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else {
            Int.MAX_VALUE
        }
        // A 400px width with no padding, two 90px images and a 16px gap leaves 400 − 180 − 32 =
        // 188px; the result never goes below 0.
        val labelWidthLimit = max(
            0,
            widthSize - paddingLeft - paddingRight -
                firstImageWidth - secondImageWidth - gap * gaps
        )

        labelWidth = if (labelVisible) {
            // AT_MOST lets short text shrink the label, while its height is forced to imageHeight.
            labelView.measure(
                View.MeasureSpec.makeMeasureSpec(labelWidthLimit, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY)
            )
            labelView.measuredWidth
        } else {
            0
        }

        // Children are measured again with exact sizes so that their measured sizes match the
        // frames onLayout gives them.
        firstImage.measure(
            View.MeasureSpec.makeMeasureSpec(firstImageWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY)
        )
        secondImage.measure(
            View.MeasureSpec.makeMeasureSpec(secondImageWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY)
        )
        labelView.measure(
            View.MeasureSpec.makeMeasureSpec(labelWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY)
        )

        // Follows the same gap rules as onLayout, so the measured width equals the laid-out row
        // plus horizontal padding.
        val contentWidth = paddingLeft + paddingRight +
            (if (firstVisible) {
                firstImageWidth
            } else {
                0
            }) +
            (if (labelVisible) {
                (if (firstVisible) {
                    gap
                } else { 0 }) +
                labelWidth +
                (if (secondVisible) {
                    gap
                } else { 0 })
            } else {
                if (firstVisible && secondVisible) {
                    gap
                } else {
                    0
                }
            }) +
            (if (secondVisible) {
                secondImageWidth
            } else {
                0
            })
        val contentHeight = paddingTop + paddingBottom + imageHeight
        // resolveSize keeps the content size under UNSPECIFIED, caps it under AT_MOST and takes
        // the spec size under EXACTLY.
        setMeasuredDimension(
            resolveSize(contentWidth, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec)
        )
    }

    private fun updateLabelVisibility() {
        labelView.visibility = when (style) {
            // Style S hides the label even when it has text.
            LabelStyle.S -> View.GONE
            LabelStyle.M, LabelStyle.L -> if (labelView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    private companion object {
        const val STYLE_S_HEIGHT = 20f
        const val STYLE_M_HEIGHT = 45f
        const val STYLE_L_HEIGHT = 90f
        const val STYLE_S_PADDING = 4f
        const val STYLE_M_PADDING = 6f
        const val STYLE_L_PADDING = 8f
        const val STYLE_SPACING = 8f
    }
}
