/*
 * Declares one callback that reports whether the screen is being touched.
 */
package ru.renritec.multiplatform.shared.screentouchmanager

public interface ScreenTouchManager {
    public fun dispatchTouch(isTouch: Boolean)
}
