/*
 * Asks view to take focus with FOCUS_RIGHT as the direction hint, swallowing any Exception.
 */
package ru.renritec.app.ui

import android.view.View

class PostSafeFocusRunnable(private val view: View): Runnable {

    override fun run() {
        try {
            view.requestFocus(View.FOCUS_RIGHT)
        } catch (e: Exception) {
        }
    }
}
