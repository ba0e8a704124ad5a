/*
 * Draws a round loader ring that is sized by the design-system tokens and coloured by the style
 * and the current night mode. setup stores new params, drops the cached gradient, and asks for a
 * new layout and draw. onMeasure ignores the parent's specs and reports a square. onDraw rebuilds
 * the sweep gradient only when it has been cleared, either by setup or by a size change.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors
import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle
import ru.renritec.common.designsystem.main.tokens.loader.AppLoaderDimensions

/**
 * The view-based design-system loader (base of the ru.allevex KubLoader, which spins it): a ring
 * whose colour fades in along the arc, sized and coloured by the design system's loader tokens
 * ([AppLoaderDimensions]; the colour of each style as AppLoaderDefaults picks it).
 */
open class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Stays at size M and style DEFAULT until setup is called, since only setup can change it.
     */
    var params: LoaderParams = LoaderParams(AppLoaderSize.M, AppLoaderStyle.DEFAULT)
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arc = RectF()

    fun setup(params: LoaderParams) {
        this.params = params
        // Clearing the shader makes the next onDraw rebuild the gradient in the new style's
        // colour.
        paint.shader = null
        requestLayout()
        invalidate()
    }

    private fun px(dp: Dp): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.value, resources.displayMetrics)

    private fun dimensions(): AppLoaderDimensions.Size = when (params.size) {
        AppLoaderSize.S -> AppLoaderDimensions.Size.S
        AppLoaderSize.M -> AppLoaderDimensions.Size.M
        AppLoaderSize.L -> AppLoaderDimensions.Size.L
    }

    private fun color(): Color {
        // Night mode is only read when the gradient is rebuilt, so a uiMode change shows only
        // after the shader is cleared.
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        return when (params.style) {
            AppLoaderStyle.DEFAULT -> colors.content.primary
            AppLoaderStyle.INVERT -> colors.content.onControlColors.primaryInverted
            AppLoaderStyle.STATIC_LIGHT -> colors.content.staticColors.primaryLight
            AppLoaderStyle.STATIC_DARK -> colors.content.staticColors.primaryDark
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is always a square of the container size rounded to whole pixels, whatever the
        // parent asks.
        val side = Math.round(px(dimensions().containerSize))
        setMeasuredDimension(side, side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = px(AppLoaderDimensions.strokeWidthDp)
        // Half the stroke is taken off each side, so the ring stays inside loaderSize. For
        // example, 40 px with a 4 px stroke gives a radius of 18 px and an outer edge at 20 px.
        val radius = (px(dimensions().loaderSize) - stroke) / 2f
        val cx = width / 2f
        val cy = height / 2f
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius)
        if (paint.shader == null) {
            val c = color()
            // The stops run from transparent to half alpha to full colour, so the ring fades in
            // clockwise from angle 0.
            val fade = intArrayOf(c.copy(alpha = 0f).toArgb(), c.copy(alpha = c.alpha * 0.5f).toArgb(), c.toArgb())
            paint.shader = SweepGradient(cx, cy, fade, floatArrayOf(0f, 0.5f, 1f))
        }
        paint.strokeWidth = stroke
        canvas.drawArc(arc, 0f, 360f, false, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is centred on the old size, so it is dropped and rebuilt around the new
        // centre.
        paint.shader = null
    }
}
