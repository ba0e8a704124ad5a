package ru.renritec.app.ui.animation

import android.transition.ChangeBounds
import android.transition.CircularPropagation
import android.transition.TransitionSet

/**
 * A transition set that animates bounds changes together, with circular propagation.
 */
class DetailsLayoutTransition() : TransitionSet() {

    /**
     * Bounds changes run together, and CircularPropagation delays each view's start by its
     * distance from the transition epicenter.
     */
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds()).setPropagation(CircularPropagation())
    }
}
