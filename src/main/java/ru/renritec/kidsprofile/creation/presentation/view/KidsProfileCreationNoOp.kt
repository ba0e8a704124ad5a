/*
 * A callback that does nothing, for slots that need no action.
 */
package ru.renritec.kidsprofile.creation.presentation.view

internal object KidsProfileCreationNoOp : () -> Unit {
    override fun invoke() = Unit
}
