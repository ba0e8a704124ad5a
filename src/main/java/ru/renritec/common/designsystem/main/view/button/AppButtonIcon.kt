/*
 * Builds a square, icon-only design-system button that stacks an icon and a hidden loader in a
 * FrameLayout and restyles them through size, style and state setters. Each setter returns early
 * for a value equal to the current one, but only after that setter has run once; otherwise it
 * refreshes colors, background and ripple through refreshAppearance. The loading state swaps the
 * icon for the loader and makes the view non-clickable. onMeasure ignores the parent's constraints
 * and always measures a fixed square taken from the size spec.
 */
package ru.renritec.common.designsystem.main.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType as ButtonContent
import buttondimens.ButtonDimens
import buttonparts.ButtonIconView
import buttonparts.ButtonLoaderContainer
import colorutils.ColorAlpha
import buttonparts.ButtonSpecs
import densityutils.DensityUtils
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderStyle
import mathutils.MathUtils
import unnamed.RoundedOutlineProvider
import ru.renritec.common.designsystem.main.view.loader.AppLoader

class AppButtonIcon @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var buttonStyle = AppButtonStyle.PRIMARY

    private var buttonSize = AppButtonSize.L

    private var buttonState = AppButtonState.DEFAULT

    private val iconView = ButtonIconView(context, 0)
    // Starts as a hidden medium contrast loader; setButtonSize and setButtonStyle replace these
    // settings with mapped values.
    private val loaderContainer = ButtonLoaderContainer(context, null, 0).apply {
        val appLoader = AppLoader(context).apply {
            setSize(AppLoaderSize.M)
            setStyle(AppLoaderStyle.CONTRAST)
        }
        loader = appLoader
        addView(appLoader)
        isVisible = false
    }

    // Each flag lets the first call of its setter run even with the default value, so the mapping
    // and appearance are applied at least once; later identical calls return early.
    private var sizeApplied = false
    private var stateApplied = false
    private var styleApplied = false
    fun setButtonSize(size: AppButtonSize) {
        if (size == buttonSize && sizeApplied) return
        buttonSize = size
        sizeApplied = true
        // Loader size follows the declaration order of the button sizes
        (loaderContainer.loader as AppLoader).setSize(when (size.ordinal) {
            0, 1 -> AppLoaderSize.M
            2, 3 -> AppLoaderSize.S
            else -> throw NoWhenBranchMatchedException()
        })
        iconView.applySize(size)
        val pad = MathUtils.roundToInt(DensityUtils.dpToPx(ButtonSpecs.forSize(size).spec.padding, context))
        setPadding(pad, pad, pad, pad)
        // Called here so the stroked background picks up the new corner radius.
        refreshAppearance()
    }

    init {
        addView(iconView)
        // Added after the icon so the loader draws above it; the state keeps only one of the two
        // visible.
        addView(loaderContainer)
        val pad = MathUtils.roundToInt(DensityUtils.dpToPx(ButtonSpecs.forSize(buttonSize).spec.padding, context))
        setPadding(pad, pad, pad, pad)
        refreshAppearance()
    }

    fun setButtonStyle(style: AppButtonStyle) {
        if (style == buttonStyle && styleApplied) return
        buttonStyle = style
        styleApplied = true
        // Any style ordinal above 5 has no branch below and throws.
        refreshAppearance()
        // Loader style follows the declaration order of the button styles
        (loaderContainer.loader as AppLoader).setStyle(when (style.ordinal) {
            0 -> AppLoaderStyle.CONTRAST
            1, 2, 3, 5 -> AppLoaderStyle.DEFAULT
            4 -> AppLoaderStyle.STATIC_DARK
            else -> throw NoWhenBranchMatchedException()
        })
    }

    fun setButtonState(state: AppButtonState) {
        if (state == buttonState && stateApplied) return
        buttonState = state
        stateApplied = true
        refreshAppearance()
        // Only DEFAULT is clickable.
        isClickable = buttonState == AppButtonState.DEFAULT
        val loading = state == AppButtonState.LOADING
        loaderContainer.isVisible = loading
        iconView.isVisible = !loading
    }

    fun setContent(type: ButtonContent) = iconView.setContent(type)

    private fun refreshAppearance() {
        val spec = ButtonSpecs.forStyle(buttonStyle, context)
        val fill = spec.palette
        val stroke = fill.stroke
        val text = spec.textColors


        val iconColor = if (buttonState == AppButtonState.DISABLED) text.disabled else text.normal
        iconView.icon.setColorFilter(iconColor)

        // Only DISABLED uses the disabled icon and fill colors.
        val fillColor = if (buttonState == AppButtonState.DISABLED) fill.disabledFill else fill.fill
        if (stroke != null) {
            val shape = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = DensityUtils.dpToPx(ButtonSpecs.forSize(buttonSize).spec.cornerRadius, context)
                setColor(fillColor)
                setStroke(MathUtils.roundToInt(DensityUtils.dpToPx(ButtonDimens.strokeWidth, context)), stroke)
            }
            background = shape
        } else {
            background = null
            setBackgroundColor(fillColor)
        }

        val ripple = ColorAlpha.withAlpha(fill.rippleAlpha, 0x1A)
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        // If the themed drawable is not a RippleDrawable, the cast yields null and the foreground
        // is cleared.
        val rippleDrawable = context.getDrawable(typedValue.resourceId) as? RippleDrawable
        rippleDrawable?.setColor(ColorStateList.valueOf(ripple))
        foreground = rippleDrawable
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // View.setOnClickListener makes the view clickable, so clickability is reset from the
        // state.
        isClickable = buttonState == AppButtonState.DEFAULT
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val bundle = ButtonSpecs.forSize(buttonSize)
        // The side in dp is the padding on both sides plus the icon; for example 12dp padding and
        // a 24dp icon give 48dp, which is 96px at density 2, rounded once after conversion.
        val diameter = bundle.spec.padding * 2 + bundle.metrics.iconSize
        val px = MathUtils.roundToInt(DensityUtils.dpToPx(diameter, context))
        // Both specs are EXACTLY, so the parent's requested width and height are ignored.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY)
        )
        val radius = DensityUtils.dpToPx(bundle.spec.cornerRadius, context)
        // The outline clips the background, ripple and children to the size's corner radius.
        outlineProvider = RoundedOutlineProvider(radius)
        clipToOutline = true
    }
}
