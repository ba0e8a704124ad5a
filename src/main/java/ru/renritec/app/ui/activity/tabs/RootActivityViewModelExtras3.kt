/*
 * Returns the producer's CreationExtras when a producer is given, otherwise the activity's default
 * extras, read anew on each call.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RootActivityViewModelExtras3(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
