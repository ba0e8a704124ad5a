/*
 * Contract for something that can animate its own dismissal and report when it ends.
 */
package ru.renritec.app.ui.animation

interface Dismissible {
    val isDismissing: Boolean
    fun animateDismiss(onDismissed: () -> Unit)
}
