/*
 * Shows the views of one or more enum states and hides the views of all other states, either at
 * once or with a cross-fade. Every key in the map owns a set of views; a state set is "current"
 * when its views are visible. A switch either calls updateVisibility directly or starts a
 * ValueAnimator that fades the leaving views out and the entering ones in, and then sets the final
 * visibility when it ends. The current state set and the running animator are shared between
 * switches, so a new switch cancels the previous fade first.
 */
package ru.renritec.uikit.main.viewswitcher

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class ViewSwitcher<E : Enum<*>>(
    currentStates: Set<E>,
    private val mViewMap: Map<E, Set<@JvmSuppressWildcards View>>,
    private val makeGone: Boolean = false
) {

    /**
     * Replaced as soon as switchTo runs, not when the fade finishes, so a following switch
     * compares against the requested states.
     */
    private var mCurrentStates = currentStates
    /**
     * The running cross-fade, or null when none is running or after it ended.
     */
    private var mAnimator: ValueAnimator? = null

    companion object {
        /**
         * Drops keys whose view is null and wraps each remaining view in a one-element set, e.g.
         * {A to v1, B to null} becomes {A to {v1}}.
         */
        private fun <E : Enum<*>> convert(viewMap: Map<E, View?>): Map<E, Set<View>> {
            val outMap: MutableMap<E, MutableSet<View>> = HashMap()
            for ((key, value) in viewMap) {
                if (value != null) {
                    val views = HashSet<View>()
                    views.add(value)
                    outMap[key] = views
                }
            }
            return outMap
        }
    }

    private val optimalDuration = 250L

    init {
        // An all-null map given to the secondary constructor also ends up here as an empty map and
        // throws.
        if (mViewMap.isEmpty() || mCurrentStates.isEmpty()) {
            throw RuntimeException("ViewSwitcher wrong constructor params")
        }
        // The initial states are applied without animation.
        updateVisibility(mCurrentStates)
    }


    constructor (
        views: Map<E, View?>,
        initState: E,
        makeGone: Boolean = false
    ) : this(setOf(initState), convert(views), makeGone)

    @JvmOverloads
    fun switchTo(state: E, withAnimation: Boolean = true) {
        switchTo(setOf(state), withAnimation)
    }

    fun switchTo(states: Set<E>, withAnimation: Boolean) {
        // Set equality ignores order, so {A, B} and {B, A} count as no change.
        if (states == mCurrentStates) return
        // Leaving states are the old minus the new: old {A, B} and new {B, C} give {A}.
        val hideStates = mCurrentStates.subtract(states)
        // On Android, cancelling a started animator also fires its onAnimationEnd, which snaps
        // views to that animator's target states before the new fade begins.
        mAnimator?.cancel()
        if (withAnimation) {
            mAnimator = crossFade(
                hideStates = hideStates,
                displayStates = states,
                duration = optimalDuration
            )
        }
        else {
            updateVisibility(states)
        }
        // Assigned only after crossFade, which still reads the old value to work out which states
        // are entering.
        mCurrentStates = states
    }

    private fun crossFade(
        hideStates: Set<E>,
        displayStates: Set<E>,
        duration: Long
    ): ValueAnimator {

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        // Entering states are the new minus the old: old {A, B} and new {B, C} give {C}, so B
        // keeps its alpha untouched.
        val stateToShow = displayStates.subtract(mCurrentStates)

        animator.addUpdateListener {
            val value = it.animatedValue as Float
            for (state in hideStates) {
                mViewMap[state]?.let {
                    for (view in it) {
                        // Goes from 1 to 0 as the animated value goes from 0 to 1.
                        view.alpha = (1f - value) * 1f
                    }
                }
            }
            for (state in stateToShow) {
                mViewMap[state]?.let {
                    for (view in it) {
                        view.alpha = value * 1f
                    }
                }
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Sets final visibility and resets every view's alpha to 1, including the ones
                // that just faded out.
                updateVisibility(displayStates)
                updateOpacityFromProvider()
                mAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                // All views of the target states become visible before the first frame so the
                // fade-in can be seen.
                val views = displayStates.mapNotNull { mViewMap[it] }.flatten()
                for (view in views) {
                    view.visibility = View.VISIBLE
                }
            }
        })
        animator.start()
        return animator
    }

    private fun updateVisibility(currentStates: Set<E>) {
        // Hidden views either keep their layout space (INVISIBLE) or give it up (GONE).
        val visibility = if (makeGone) View.GONE else View.INVISIBLE
        for ((key, value) in mViewMap) {
            val needVisible = currentStates.contains(key)
            for (view in value) {
                view.visibility = if (needVisible) View.VISIBLE else visibility
                // Alpha is reset so a view hidden after a fade-out is opaque the next time it is
                // shown.
                view.alpha = 1f
            }
        }
    }

    protected fun updateOpacityFromProvider() {
    }
}
