package ru.renritec.rutubeplayer.ui.view.viewswitcher

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * Переключатель отображаемых вьюшек по заданным статам, позволяет переключить состояние с анимацией.
 * Может работать с одиночными значениями и сетами
 *
 * Значения состояния должны быть заданы заранее
 */
class ViewSwitcher<E : Enum<*>> {

    companion object {
        /**
         * Turns each single view into a one-element set so both constructors share the set-based
         * map.
         */
        private fun <E : Enum<*>> convert(views : Map<E, View>) : Map<E, Set<View>> {
            val map = HashMap<E, Set<View>>()
            for ((state, view) in views) {
                if (view != null) {
                    map[state] = hashSetOf(view)
                }
            }
            return map
        }
    }
    internal val mViewMap: Map<E, Set<View>>
    private var mCurrentStates: Set<E>
    private val makeGone: Boolean
    private var mAnimator: ValueAnimator? = null
    internal var finishAnimationListener: Runnable? = null

    /**
     * @param views           вью, между которыми хотим переключиться
     * @param initState       состояние для первого показа вью
     * @param makeGone      если true - скрываемые вью переводит в View.GONE,
     * иначе - в  View.INVISIBLE
     */
    constructor(views: Map<E, View>, initState: E, makeGone: Boolean = false) : this(
        setOf(initState),
        convert(views),
        makeGone
    )

    /**
     * @param currentStates          сеты состояний, для первого показа вью
     * @param mViewMap               вью, между которыми хотим переключиться
     * @param makeGone               если true - скрываемые вью переводит в View.GONE,
     * иначе - в  View.INVISIBLE
     */
    constructor(currentStates: Set<E>, mViewMap: Map<E, Set<View>>, makeGone: Boolean = false) {
        this.mViewMap = mViewMap
        this.makeGone = makeGone
        mCurrentStates = currentStates
        // Fails fast on an empty view map or an empty initial state set. The views are then shown
        // at once, without animation.
        if (mViewMap.isEmpty() || mCurrentStates.isEmpty()) {
            throw RuntimeException("ViewSwitcher wrong constructor params")
        }
        updateVisibility(mCurrentStates)
    }

    /**
     * Показывает вью, соответствующие состоянию. Остальные скрывает
     * @param state состояние для показа view
     * @param withAnimation если выставлено true - то переключение анимировано
     */
    @JvmOverloads
    fun switchTo(state: E, withAnimation: Boolean = true) {
        switchTo(setOf(state), withAnimation)
    }

    fun switchTo(states: Set<E>, withAnimation: Boolean) {
        // An equal set is a no-op, so repeated calls never restart the fade.
        if (states == mCurrentStates) {
            return
        }
        val hideStates = mCurrentStates.subtract(states)
        // ValueAnimator.cancel() also fires onAnimationEnd. That snaps the previous switch to its
        // final visibility, with alpha back at 1, before the new fade begins.
        if (mAnimator != null) {
            mAnimator!!.cancel()
        }
        if (withAnimation) {
            mAnimator = crossFade(hideStates, states, 250L)
        } else {
            updateVisibility(states)
        }
        // This must stay after crossFade, which reads the old mCurrentStates to find the appearing
        // states.
        mCurrentStates = states
    }

    private fun crossFade(
        hideStates: Set<E>,
        displayStates: Set<E>,
        duration: Long
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1.0f)
        animator.duration = duration
        // States in both the old and new sets are left out and keep full opacity. For example,
        // going from {A, B} to {B, C} fades A out, fades C in and leaves B untouched.
        val appearingStates = displayStates.subtract(mCurrentStates)

        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            for (state in hideStates) {
                val viewsToAnimate = mViewMap[state]
                if (viewsToAnimate != null) {
                    for (v in viewsToAnimate) {
                        v.alpha = (1.0f - alpha) * 1.0f
                    }
                }
            }
            for (state in appearingStates) {
                val viewsToAnimate = mViewMap[state]
                if (viewsToAnimate != null) {
                    for (view in viewsToAnimate) {
                        view.alpha = alpha * 1.0f
                    }
                }
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                val listOfViewsLists = displayStates.mapNotNull {
                    mViewMap[it]
                }
                // The new views must be VISIBLE before their alpha rises, or the fade-in would not
                // be seen.
                listOfViewsLists.flatten().forEach { it.visibility = View.VISIBLE }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides what faded out and resets every alpha to 1.
                updateVisibility(displayStates)
                updateOpacityFromProvider()
                finishAnimationListener?.run()
                mAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        return animator
    }

    internal fun updateVisibility(visibleStates: Set<E>) {
        val visibilityOff = if (makeGone) View.GONE else View.INVISIBLE
        for ((state, value) in mViewMap) {
            val visibility = if (visibleStates.contains(state)) View.VISIBLE else visibilityOff
            for (view in value) {
                view.visibility = visibility
                // Restoring alpha here means a view that was faded out is fully opaque the next
                // time it is shown.
                view.alpha = 1.0f
            }
        }
    }

    fun updateOpacityFromProvider() {}
}
