/*
 * Exposes the Measurer to design tooling by storing it as the layout node's designInfoProvider
 * semantics property.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfo(
    val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
