/*
 * Wraps a dismiss callback as a function object that forwards every call.
 */
package ru.renritec.common.universaldialog.kids.submenu

internal class SubmenuDismissLambda(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
