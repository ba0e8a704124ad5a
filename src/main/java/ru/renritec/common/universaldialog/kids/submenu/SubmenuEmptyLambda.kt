/*
 * Provides one shared callback object that does nothing when invoked.
 */
package ru.renritec.common.universaldialog.kids.submenu

internal object SubmenuEmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
