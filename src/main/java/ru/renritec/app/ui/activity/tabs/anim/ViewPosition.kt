/*
 * Holds a view's position and size as float pixels and converts it to and from Android rects and a
 * view's translation and layout size. Interpolating between two positions gives in-between frames,
 * equality compares values truncated to whole pixels, and toViewLayoutParams writes a position
 * back onto a real view.
 */
package ru.renritec.app.ui.activity.tabs.anim

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * Projection of view position to "integer" world, where X and Y are in pixels
 */
data class ViewPosition(var x: Float, var y: Float, var width: Float, var height: Float) {

    constructor(x: Int, y: Int, width: Int, height: Int) : this(
        x.toFloat(),
        y.toFloat(),
        width.toFloat(),
        height.toFloat())

    constructor(rect: Rect) : this(rect.left,
        rect.top,
        rect.width(),
        rect.height())

    fun centerX() = x + width / 2
    fun centerY() = y + height / 2

    /**
     * The y parameter is typed Nothing?, so it can only be null and the current y is always kept;
     * a null x likewise keeps the current x.
     */
    fun copyWithXY(x: Float?, y: Nothing?) = ViewPosition(x ?: this.x, y ?: this.y, width, height)

    override fun equals(other: Any?): Boolean {
        // Each field is truncated with toInt before comparing, so x values of 10.2 and 10.9 count
        // as equal.
        return other is ViewPosition
                && x.toInt() == other.x.toInt()
                && y.toInt() == other.y.toInt()
                && width.toInt() == other.width.toInt()
                && height.toInt() == other.height.toInt()
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    /**
     * Each field is blended linearly: start 100, end 200 and progress 0.25 give 125, while
     * progress 0 returns this position and 1 returns another.
     */
    fun interpolate(another: ViewPosition, progress: Float) = ViewPosition(
        interpolate(this.x, another.x, progress),
        interpolate(this.y, another.y, progress),
        interpolate(this.width, another.width, progress),
        interpolate(this.height, another.height, progress))

    /**
     * Positions less than one pixel wide or high never count; RectF.intersect changes the rect it
     * is called on, which here is a fresh copy.
     */
    fun isResidesIn(viewPosition: ViewPosition) =
        width >= 1 && height >=1 && this.toRect().intersect(viewPosition.toRect())

    fun toRect() =  RectF(x, y, x + width, y + height)

    /**
     * Position goes into translationX/Y, and size is truncated into the layout params, which are
     * assigned back so the view picks up the new size.
     */
    fun toViewLayoutParams(view: View): ViewGroup.LayoutParams {
        val layoutParams = view.layoutParams
        view.translationX = x
        view.translationY = y
        layoutParams.width = width.toInt()
        layoutParams.height = height.toInt()
        view.layoutParams = layoutParams
        return layoutParams
    }

    private fun interpolate(start: Float, end: Float, progress: Float) = start + (end - start) * progress

    override fun toString() = "ViewPosition(x=$x, y=$y, width=$width, height=$height)"

    companion object{
        val ZERO = ViewPosition(0,0,0,0)
    }

}
