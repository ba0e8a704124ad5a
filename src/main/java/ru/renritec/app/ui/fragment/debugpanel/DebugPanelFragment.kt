package ru.renritec.app.ui.fragment.debugpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.DebugPanelController
import unnamed.ExtrasViewModelInitializer
import unnamed.ViewModelExtrasProducer
import unnamed.ViewModelOwnerProducer
import unnamed.ViewStrategies

class DebugPanelFragment : Fragment() {
    private val controller = DebugPanelController(this)

    /**
     * Created on first access; NONE means no locking, so it must only be touched from the main
     * thread.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ExtrasViewModelInitializer(
            this,
            ViewModelOwnerProducer(this, 11),
            ViewModelExtrasProducer(this, 12),
            0
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(Q()).apply {
            // The strategy is set before setContent so that disposal of the composition follows it
            // from the first composition.
            setViewCompositionStrategy(ViewStrategies.fragmentStrategy)
            setContent {
                DebugPanelScreen()
            }
        }
    }
}
