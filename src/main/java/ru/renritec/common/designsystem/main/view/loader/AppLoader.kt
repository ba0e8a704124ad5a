/*
 * Draws a rotating loading arc as a custom View. The view measures itself as an exact square whose
 * side comes from the spec of the current size. When the size changes it insets the arc bounds by
 * that spec's margin and strokes a 260-degree arc with a sweep gradient whose colors depend on the
 * style. Rotation comes from an endlessly repeating animator that runs only while the view is
 * attached; setSize causes re-measuring, and setStyle rebuilds the shader and redraws.
 */
package ru.renritec.common.designsystem.main.view.loader

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import densityutils.DensityUtils
import loaderdefaults.LoaderDefaults
import loaderdims.LLoaderSpec
import loaderdims.LoaderBar
import loaderdims.LoaderSizeDims
import loaderdims.LoaderSizeSpec
import loaderdims.MLoaderSpec
import loaderdims.SLoaderSpec
import loaderdims.XlLoaderSpec
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderStyle
import mathutils.MathUtils
import loaderdefaults.LoaderThemeColors as ThemeColors

/**
 * Индикатор загрузки.
 * Компонент поддерживает различные [AppLoaderSize] и [AppLoaderStyle]
 */
class AppLoader : View {

    private var size: AppLoaderSize = AppLoaderSize.XL
    private var style: AppLoaderStyle = AppLoaderStyle.DEFAULT

    /**
     * These flags make the first call of each setter apply even when it passes the default value;
     * only later repeat calls are skipped.
     */
    private var sizeApplied = false
    private var styleApplied = false

    private val rotationAnimator: ObjectAnimator

    private val arcBounds = RectF()

    private val arcPaint: Paint

    /**
     * Recomputed on every read from the current size: ordinals 0 to 3 pick the XL, L, M and S
     * specs, which supply the shown side and the arc margin in dp.
     */
    private val loaderSizeDims: LoaderSizeDims
        get() {
            val lSize = size
            val size: LoaderSizeSpec = when (lSize.ordinal) {
                0 -> XlLoaderSpec
                1 -> LLoaderSpec
                2 -> MLoaderSpec
                3 -> SLoaderSpec
                else -> throw NoWhenBranchMatchedException()
            }
            return LoaderSizeDims(
                LoaderDefaults.HITBOX_SIZE,
                size.shown(),
                size.margin()
            )
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // The stroke width is the same for every size and is converted once from dp to pixels.
        val barWidth = DensityUtils.dpToPx(LoaderBar.WIDTH, context)

        // Animates the view's own rotation property, so the whole drawn arc spins one full turn
        // per second at constant speed until cancelled.
        rotationAnimator = ObjectAnimator
            .ofFloat(this, "rotation", 0f, 360f)
            .apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

        arcPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = barWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Builds the gradient around the view's center from the style's theme colors. It does nothing
     * before the view has a size; onSizeChanged calls it again once it does.
     */
    fun updateShader() {
        if (width == 0 || height == 0) {
            return
        }
        // Индексы цветов темы для градиента каждого стиля
        val colors = when (style.ordinal) {
            0 -> intArrayOf(3, 5, 4)

            1 -> intArrayOf(0, 2, 1)

            2 -> intArrayOf(9, 11, 10)

            3 -> intArrayOf(6, 8, 7)

            else -> throw NoWhenBranchMatchedException()
        }

        val cx = width / 2f
        val cy = height / 2f

        // With null positions the three colors are spread evenly around the full circle.
        arcPaint.setShader(
            SweepGradient(
                cx,
                cy,
                colors.map { ThemeColors.colorFromAttr(context, it, true) }.toIntArray(),
                null
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotationAnimator.start()
    }

    /**
     * Cancelling here stops the infinite animator once the view leaves the window;
     * onAttachedToWindow restarts it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Starts 10 degrees clockwise from the 3 o'clock direction and sweeps 260 degrees, leaving
        // a 90-degree gap; useCenter false draws only the stroked curve.
        canvas.drawArc(arcBounds, 10f, 260f, false, arcPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored and both sides are forced to exactly the shown size. For
        // example, 40 dp at density 2.0 gives an 80 x 80 px view.
        val size = MathUtils.roundToInt(DensityUtils.dpToPx(loaderSizeDims.shown, context))
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
        // The bounds are inset by the margin on every side. With w = h = 80 px and a 4 px margin
        // they span 4..76 on both axes, and the stroke is centered on these edges.
        with(loaderSizeDims) {
            val padding = DensityUtils.dpToPx(margin, context)
            arcBounds.left = padding
            arcBounds.top = padding
            arcBounds.right = w - padding
            arcBounds.bottom = h - padding
        }
    }

    fun setSize(size: AppLoaderSize) {
        // A changed size requests re-measuring; if the measured side changes, onSizeChanged then
        // recomputes the bounds and the shader.
        if (this.size == size && sizeApplied) {
            return
        }
        this.size = size
        sizeApplied = true
        requestLayout()
    }

    fun setStyle(style: AppLoaderStyle) {
        // Unlike setSize, no re-layout is needed because only the colors change.
        if (this.style == style && styleApplied) {
            return
        }
        this.style = style
        styleApplied = true
        updateShader()
        invalidate()
    }
}
