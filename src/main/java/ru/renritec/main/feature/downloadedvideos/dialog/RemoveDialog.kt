/*
 * A dialog that shows RemoveHeader above RemoveContent. The content reads a view model built by
 * createRemoveViewModel, and Koin comes from the global context.
 */
package ru.renritec.main.feature.downloadedvideos.dialog

import androidx.compose.runtime.Composable
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

internal class RemoveDialog : MainUniversalDialogFragment(), KoinComponent {

    override val header: @Composable () -> Unit = { RemoveHeader() }

    /**
     * SYNCHRONIZED builds the view model only once, even if it is first read from more than one
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createRemoveViewModel()
    }

    override val content: @Composable () -> Unit = {
        RemoveContent(viewModel)
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
