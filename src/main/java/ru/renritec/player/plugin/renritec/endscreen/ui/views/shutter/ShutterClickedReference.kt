/*
 * A no-argument function object that calls onShutterClicked on the ShutterViewModel given as
 * receiver, with the base class carrying the reference's name and signature.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

/**
 * Ссылка на [ShutterViewModel.onShutterClicked]
 */
internal class ShutterClickedReference(
    receiver: ShutterViewModel
) : FunctionReferenceImpl(0, receiver, ShutterViewModel::class.java, "onShutterClicked", "onShutterClicked()V", 0),
    Function0<Any?> {

    override fun invoke() {
        invokeShutterClicked()
    }

    /**
     * The receiver is cast back to ShutterViewModel, the only type the constructor accepts.
     */
    private fun invokeShutterClicked() {
        (receiver as ShutterViewModel).onShutterClicked()
    }
}
