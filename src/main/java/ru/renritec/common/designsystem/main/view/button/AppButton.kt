/*
 * Builds a horizontal design-system button from a start icon, a title, an end icon and a hidden
 * loader, and restyles them through size, style and state setters. Style and state changes go
 * through refreshAppearance, which picks text, icon and fill colors, a stroked or plain background
 * and a themed ripple, while size changes resize the children, the padding and the loader. Loading
 * hides the icons and title, shows the loader and keeps the button at the size cached by the last
 * onMeasure. Clickability is recomputed from the state whenever the state or the click listener
 * changes.
 */
package ru.renritec.common.designsystem.main.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType as ButtonContent
import buttondimens.ButtonDimens
import buttonparts.ButtonIconView
import buttonparts.ButtonTextView
import colorutils.ColorAlpha
import buttonparts.ButtonSpecs
import densityutils.DensityUtils
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderStyle
import mathutils.MathUtils
import unnamed.RoundedOutlineProvider
import ru.renritec.common.designsystem.main.view.loader.AppLoader

class AppButton @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var buttonStyle: AppButtonStyle = AppButtonStyle.PRIMARY

    // Read by the titleView initializer below, so it must stay declared before titleView to be
    // initialized by then.
    private var buttonSize: AppButtonSize = AppButtonSize.L


    private var buttonState: AppButtonState = AppButtonState.DEFAULT


    private val loaderView = AppLoader(context).apply { isVisible = false }
    private val titleView  = ButtonTextView(context, null, 0).apply {
        size = AppButtonSize.L
        maxLines = 2
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )

        textAlignment = TEXT_ALIGNMENT_CENTER
        gravity               = Gravity.CENTER_VERTICAL
        includeFontPadding    = false
        ellipsize             = null
        setLineSpacing(DensityUtils.dpToPx(3, context), 1f)
        // The size is set to L just above, so this lookup uses the L text metrics.
        textSizePx = MathUtils.roundToInt(DensityUtils.dpToPx(ButtonSpecs.forSize(size).metrics.textSize, context))


        text = "Title"

        applySize(buttonSize)
    }

    private val iconStartView = ButtonIconView(context, 0)
    private val iconEndView   = ButtonIconView(context, 0)

    init {
        orientation = HORIZONTAL
        gravity     = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The order of these four children matters: onMeasure reads index 0 as the start icon, 1
        // as the title and 2 as the end icon.
        addView(iconStartView)
        addView(titleView)
        addView(iconEndView)
        addView(loaderView)

        // padding
        val padding = ButtonSpecs.forSize(buttonSize).spec.padding
        // Padding is given in dp, converted and rounded to whole pixels, and applied equally on
        // all four sides; setButtonSize repeats this for a new size.
        val padPx = MathUtils.roundToInt(DensityUtils.dpToPx(padding, context))
        setPadding(padPx, padPx, padPx, padPx)

        // Applies the default style and state colors before any setter runs.
        refreshAppearance()

    }

    fun setButtonText(text: String) = titleView.setText(text)

    fun setButtonStyle(style: AppButtonStyle) {
        buttonStyle = style
        // Colors are refreshed first; any style ordinal above 5 has no branch below and throws.
        refreshAppearance()

        // Loader style follows the declaration order of the button styles
        loaderView.setStyle(when (buttonStyle.ordinal) {
            0 -> AppLoaderStyle.CONTRAST
            1, 2, 3, 5 -> AppLoaderStyle.DEFAULT
            4 -> AppLoaderStyle.STATIC_DARK
            else -> throw NoWhenBranchMatchedException()
        })
    }

    fun setButtonSize(size: AppButtonSize) {
        buttonSize = size
        // Loader size follows the declaration order of the button sizes
        loaderView.setSize(when (size.ordinal) {
            0, 1 -> AppLoaderSize.M
            2, 3 -> AppLoaderSize.S
            else -> throw NoWhenBranchMatchedException()
        })

        // No refreshAppearance call here, so the stroked background's corner radius is recomputed
        // only on the next style or state change.
        iconStartView.applySize(size)
        titleView.applySize(size)
        iconEndView.applySize(size)
        val padding = ButtonSpecs.forSize(size).spec.padding
        val padPx = MathUtils.roundToInt(DensityUtils.dpToPx(padding, context))
        setPadding(padPx, padPx, padPx, padPx)
    }

    fun setButtonState(state: AppButtonState) {
        buttonState = state
        refreshAppearance()

        // Only DEFAULT accepts clicks; DISABLED, LOADING and any other state make the view
        // non-clickable.
        isClickable = buttonState == AppButtonState.DEFAULT

        val loading = state == AppButtonState.LOADING
        // While loading, only the loader is visible; onMeasure then reuses the cached size, so
        // hiding the title does not shrink the button.
        loaderView.isVisible = loading
        iconStartView.isVisible = !loading
        titleView.isVisible = !loading
        iconEndView.isVisible = !loading
    }

    fun setStartContent(content: ButtonContent?) {
        iconStartView.setContent(content)
       }

    fun setEndContent(content: ButtonContent?) {
        iconEndView.setContent(content)
       }


    private fun refreshAppearance() {

        val style = buttonStyle
        val spec = ButtonSpecs.forStyle(style, context)
        val text = spec.textColors
        val fill  = spec.palette
        val stroke = fill.stroke


        // Only DISABLED switches to the disabled text and fill colors; every other state, LOADING
        // included, uses the normal ones.
        val baseTextColor = when (buttonState) {
            AppButtonState.DISABLED -> text.disabled
            else -> text.normal
        }
        titleView.setTextColor(baseTextColor)
        iconStartView.icon.setColorFilter(baseTextColor)
        iconEndView.icon.setColorFilter(baseTextColor)

        val fillColor = when (buttonState) {
            AppButtonState.DISABLED -> fill.disabledFill
            else -> fill.fill
        }
        // A style with a stroke color needs a drawable carrying the corner radius and border;
        // without one a flat fill is set, and rounded corners come only from the outline clip set
        // in onMeasure.
        if (stroke != null) {
            val shape = GradientDrawable()
            shape.setShape(GradientDrawable.RECTANGLE)
            shape.cornerRadius = DensityUtils.dpToPx(ButtonSpecs.forSize(buttonSize).spec.cornerRadius, context)
            shape.setColor(fillColor)
            shape.setStroke(
                MathUtils.roundToInt(DensityUtils.dpToPx(ButtonDimens.strokeWidth, context)),
                stroke
            )
            background = shape
        } else {
            background = null
            setBackgroundColor(fillColor)
        }

        val rippleColor = ColorAlpha.withAlpha(fill.rippleAlpha, 26)
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // The ripple is the theme's selectableItemBackground with its color replaced; if that
        // drawable is not a RippleDrawable, the cast yields null and the foreground is cleared.
        val ripple = context.getDrawable(typedValue.resourceId) as? RippleDrawable
        ripple?.setColor(ColorStateList.valueOf(rippleColor))
        foreground = ripple
    }

    // Size recorded at the end of every full measure pass and read back while loading.
    var cachedWidth = 0
        private set
    var cachedHeight = 0
        private set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Both cached values must be nonzero, so a button that enters LOADING before its first
        // measure is measured normally.
        if (buttonState == AppButtonState.LOADING && cachedWidth != 0 && cachedHeight != 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(cachedWidth,  MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cachedHeight, MeasureSpec.EXACTLY)
            )
            return
        }


        val spec = ButtonSpecs.forSize(buttonSize).spec
        val padding = spec.padding
        val width = layoutParams.width

        // A MATCH_PARENT or zero width uses LinearLayout's own measuring; any other width, fixed
        // ones included, is rewritten to WRAP_CONTENT and measured by hand below.
        if (width == LayoutParams.MATCH_PARENT || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            layoutParams.width = LayoutParams.WRAP_CONTENT
            // Twice the padding in pixels, for both sides; for example 16dp at density 2 gives
            // 32px, so 64.
            val childWidthWithoutPadding = MathUtils.roundToInt(DensityUtils.dpToPx(padding, context)) * 2
            val childHeightWithoutPadding = MathUtils.roundToInt(DensityUtils.dpToPx(padding, context)) * 2

            val startIcon= getChildAt(0)
            measureChild(startIcon, widthMeasureSpec, heightMeasureSpec)
            val startIconWidth = startIcon.measuredWidth + childWidthWithoutPadding
            val endIcon = getChildAt(2)
            measureChild(endIcon, widthMeasureSpec, heightMeasureSpec)
            // Running total: end icon plus start icon plus both paddings.
            val endIconWidth = endIcon.measuredWidth + startIconWidth
            val iconsWidth = endIcon.measuredWidth + startIcon.measuredWidth


            val mode  = MeasureSpec.getMode(widthMeasureSpec)
            val size  = MeasureSpec.getSize(widthMeasureSpec)
            val child = getChildAt(1)
            // Under AT_MOST the title may use the parent's width minus the two icon widths;
            // EXACTLY and UNSPECIFIED specs pass through unchanged.
            val availableWidthForTitle = when (mode) {
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                    size - iconsWidth,
                    MeasureSpec.AT_MOST
                )
                else                -> widthMeasureSpec
            }
            measureChild(child, availableWidthForTitle, heightMeasureSpec)
            val titleWidth = child.measuredWidth
            val titleHeight = child.measuredHeight


            // Example: icons of 40px each, padding total 64px and a 100px title give 40 + 64 + 40
            // + 100 = 244px.
            val wrappedWidth = endIconWidth + titleWidth


            // The tallest of the icons, title and loader, plus top and bottom padding; the loader
            // is not measured in this branch, so its last measured height is used.
            val wrappedHeight = maxOf(
                iconStartView.measuredHeight,
                *intArrayOf(
                    titleHeight,
                    endIcon.measuredHeight,
                    loaderView.measuredHeight
                )
            ) + childHeightWithoutPadding

            // EXACTLY specs make LinearLayout lay the children out inside the computed box.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(wrappedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(wrappedHeight, MeasureSpec.EXACTLY)
            )
        }

        // The outline is rebuilt on every measure from the current size's corner radius, and it
        // clips the background, ripple and children to rounded corners.
        val radiusPx = DensityUtils.dpToPx(spec.cornerRadius, context)
        outlineProvider = RoundedOutlineProvider(radiusPx)
        clipToOutline   = true


        cachedWidth  = measuredWidth
        cachedHeight = measuredHeight
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // View.setOnClickListener makes the view clickable, so clickability is reset from the
        // state afterwards.
        isClickable = buttonState == AppButtonState.DEFAULT
    }

}
