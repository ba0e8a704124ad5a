package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.graphics.Canvas
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View

/**
 * Вью, которая перерисовывается на каждом кадре, пока идёт анимация
 */
abstract class AnimatedView : View{

    private var isAnimating = false
    private var drawListener: OnDrawListener? = null

    constructor(ctx: Context) : super(ctx){

    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs){

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs on every drawn frame, after the base view has drawn.
        drawListener?.onPreDraw()

        //из каждого onDraw постим сообщение о перерисовке, пока идёт анимация
        if (isAnimating) {
            // Posts the next redraw for the following frame. The loop ends by itself once
            // isAnimating is false.
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    interface OnDrawListener {

        fun onPreDraw()
    }
}
