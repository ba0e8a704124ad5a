/*
 * Resolves a SerialContentViewModel through Koin, keeping it in the view-model store of the owner
 * from ownerProducer and using the fragment's Koin scope for its dependencies.
 */
package ru.renritec.app.ui.fragment.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel

class SerialContentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Explicit extras win; a null producer or a null result falls back to the fragment's default
     * extras. The owner producer is called on each invocation, so the store it returns decides
     * which instance is shared.
     */
    override operator fun invoke(): ViewModel = resolveViewModel(
        SerialContentViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
