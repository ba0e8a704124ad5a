/*
 * Plays an animated-vector start-up animation from drawables named in layout attributes. The
 * constructor reads a start and an end drawable resource from the view's styled attributes.
 * startAnimation shows the start drawable, registers an end callback and starts it. The callback
 * forwards to the settable onAnimationEndCallback. playEndAnimation swaps in the end drawable and
 * starts it without a callback. Detaching from the window stops the current drawable and
 * unregisters the stored callback.
 */
package ru.renritec.startup

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class StartupAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ImageView(context, attrs) {
    private val startDrawableRes: Int
    private val endDrawableRes: Int

    private var animationEndCallback: AnimationEndCallback? = null

    private inner class AnimationEndCallback : Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            onAnimationEndCallback()
        }
    }

    init {
        // Reads the two resource ids at styleable indices 0 and 1; an unset attribute yields
        // NO_RESOURCE (0).
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.StartupAnimationView,
        )
        startDrawableRes = attributes.getResourceId(
            0,
            NO_RESOURCE
        )
        endDrawableRes =
            attributes.getResourceId(
                1,
                NO_RESOURCE
            )
        // Recycling releases the typed array, so it must come after both ids are read.
        attributes.recycle()
    }

    private fun getAnimatedVectorDrawable(): AnimatedVectorDrawable? {
        // Returns null when the current drawable is not an AnimatedVectorDrawable, which turns the
        // registration, start and stop calls into no-ops.
        return drawable as? AnimatedVectorDrawable
    }

    fun startAnimation() {
        setImageResource(startDrawableRes)
        val callback = AnimationEndCallback()
        // The callback is registered before start so that the end of this run is reported.
        getAnimatedVectorDrawable()?.registerAnimationCallback(callback)
        getAnimatedVectorDrawable()?.start()
        animationEndCallback = callback
    }

    fun playEndAnimation() {
        setImageResource(endDrawableRes)
        getAnimatedVectorDrawable()?.start()
    }

    override fun onDetachedFromWindow() {
        getAnimatedVectorDrawable()?.stop()
        animationEndCallback?.let {
            getAnimatedVectorDrawable()?.unregisterAnimationCallback(it)
            animationEndCallback = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Defaults to a no-op, so an animation end before a caller assigns a handler has no effect.
     */
    var onAnimationEndCallback: () -> Unit = {}

    companion object {
        const val NO_RESOURCE: Int = 0
    }
}
