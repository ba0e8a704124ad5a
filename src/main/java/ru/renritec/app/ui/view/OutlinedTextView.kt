/*
 * Outlines a TextView with a rounded border and, while it holds non-blank text, draws a hint label
 * in a gap cut into the border's top edge. applyViewParamsChanges runs on every size or text
 * change. It builds either the selected hint paint, gapped path and stroke or the normal ones, and
 * caches them in fields that onDraw only paints. Subclasses tune the look through the protected
 * open members.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import ru.renritec.app.application.NumberClamp

open class OutlinedTextView : TextView {

    private var hintPaint: Paint? = null

    private var hintX = NumberClamp.scale(12f)

    private var hintY = NumberClamp.scale(12f)

    private var hintTextSize = NumberClamp.scale(12f)

    private var path: Path? = null

    protected open val cornerRadius = NumberClamp.scale(4f)

    protected open var normalStrokeWidth = NumberClamp.scale(1f)

    protected open var selectedStrokeWidth = NumberClamp.scale(2f)

    protected open var normalStrokeColor: Int = Color.argb((0xff * 0.3f).toInt(), 0xff, 0xff, 0xff)

    protected open var selectedStrokeColor: Int = Color.rgb(0xff, 0xcd, 0x7e)

    /**
     * Copied from selectedStrokeColor when the instance is built, so later changes to the stroke
     * color do not carry over to the hint.
     */
    private var hintColor = selectedStrokeColor

    private var pathPaint: Paint? = null

    /**
     * The large top padding leaves room above the text for the hint label; textSize 18f goes
     * through TextView.setTextSize(float), so it is in sp. The other two constructors do the same.
     */
    constructor(context: Context) : super(context) {
        val hPad = NumberClamp.scale(14)
        val left = hPad
        val top = NumberClamp.scale(24)
        val right = hPad
        val bottom = NumberClamp.scale(16)
        setPadding(left, top, right, bottom)
        textSize = 18f
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val hPad = NumberClamp.scale(14)
        val left = hPad
        val top = NumberClamp.scale(24)
        val right = hPad
        val bottom = NumberClamp.scale(16)
        setPadding(left, top, right, bottom)
        textSize = 18f
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val hPad = NumberClamp.scale(14)
        val left = hPad
        val top = NumberClamp.scale(24)
        val right = hPad
        val bottom = NumberClamp.scale(16)
        setPadding(left, top, right, bottom)
        textSize = 18f
    }

    protected open fun getHintPaint(): Paint? {
        return null
    }

    protected open fun getHintColor(): Int {
        return hintColor
    }

    protected open fun getHintPaintForSelected(): Paint? {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getHintColor()
            textSize = getHintTextSize()
            baselineShift
        }
    }

    protected open fun getHintTextSize(): Float {
        return hintTextSize
    }

    protected open fun getHintX(): Float {
        return hintX
    }

    protected open fun getHintY(): Float {
        return hintY
    }

    /**
     * Closed rounded rectangle inset by the stroke width, with its top edge at hintY minus the
     * stroke width and no gap for the hint.
     */
    protected open val normalPath: Path
        get() {
            return Path().apply {
                addRoundRect(
                    RectF(
                        normalStrokeWidth,
                        getHintY() - normalStrokeWidth,
                        width - normalStrokeWidth,
                        height - normalStrokeWidth
                    ),
                    cornerRadius, cornerRadius, Path.Direction.CW
                )
            }
        }

    protected open val normalPathPaint: Paint
        get() {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = normalStrokeWidth
                color = normalStrokeColor
            }
        }

    protected open fun getPaintForSelected(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = selectedStrokeWidth
            color = selectedStrokeColor
        }
    }

    // Rounded outline that leaves a gap in the top edge for the hint text
    protected open fun getPathForSelected(): Path {
        val hintText = hint.toString()
        val textRect = Rect()
        // hintPaint must already be set; applyViewParamsChanges assigns it just before calling
        // this, and a subclass whose getHintPaintForSelected returns null makes this throw.
        hintPaint!!.getTextBounds(hintText, 0, hintText.length, textRect)
        val hintLength = textRect.width()
        val startX = getHintX() - cornerRadius
        val startY = getHintY() - NumberClamp.scale(4f)
        // bottomLine is the straight part of the bottom edge: for width 200, stroke 2 and radius 4
        // it is 200 - (4 + 8) = 188.
        val bottomLine = width - (selectedStrokeWidth * 2 + cornerRadius * 2)
        val sideLine = height - (NumberClamp.scale(10f) + startY)
        val gap = NumberClamp.scale(2f)
        val hintEnd = NumberClamp.scale(2f) + startX + hintLength
        // topLine stops the top edge short of the hint: with bottomLine 188 and hintEnd 60 it is
        // 188 - 62 = 126.
        val topLine = bottomLine - (NumberClamp.scale(2f) + hintEnd)
        return Path().apply {
            // The open path runs from just left of the hint through all four corners: down the
            // left side, along the bottom, up the right side and back left along the top, ending
            // before the hint so the text sits in the gap.
            moveTo(startX, startY)
            rLineTo(-gap, 0.0f)
            rQuadTo(-cornerRadius, 0.0f, -cornerRadius, cornerRadius)
            rLineTo(0.0f, sideLine)
            rQuadTo(0.0f, cornerRadius, cornerRadius, cornerRadius)
            rLineTo(bottomLine, 0.0f)
            rQuadTo(cornerRadius, 0.0f, cornerRadius, -cornerRadius)
            rLineTo(0.0f, -sideLine)
            rQuadTo(0.0f, -cornerRadius, -cornerRadius, -cornerRadius)
            rLineTo(-topLine, 0.0f)
        }
    }

    /**
     * The outline and hint are painted over the text, and only once both a path and its paint are
     * cached; with a null hint paint, as getHintPaint returns by default, only the outline shows.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            val drawPathPaint = pathPaint
            val drawPath = path
            if (drawPathPaint != null && drawPath != null) {
                canvas.drawPath(drawPath, drawPathPaint)
                hintPaint?.run {
                    canvas.drawText(hint.toString(), getHintX(), getHintY(), this)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyViewParamsChanges()
    }

    /**
     * Non-blank text picks the selected look, otherwise the normal one; the hint paint is assigned
     * before the path because getPathForSelected measures the hint with it.
     */
    private fun applyViewParamsChanges() {
        if (text != null && !text.isBlank()) {
            hintPaint = getHintPaintForSelected()
            path = getPathForSelected()
            pathPaint = getPaintForSelected()
        } else {
            hintPaint = getHintPaint()
            path = normalPath
            pathPaint = normalPathPaint
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        applyViewParamsChanges()
    }

    /**
     * None of these setters rebuild the cached paints or path, so a new value shows only after the
     * next size or text change.
     */
    protected open fun setHintColor(hintColor: Int) {
        this.hintColor = hintColor
    }

    protected open fun setHintTextSize(hintTextSize: Float) {
        this.hintTextSize = hintTextSize
    }

    protected open fun setHintX(hintX: Float) {
        this.hintX = hintX
    }

    protected open fun setHintY(hintY: Float) {
        this.hintY = hintY
    }

}
