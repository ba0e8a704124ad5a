/*
 * Hosts the promo screen. It loads the promo when the view is created and again after each
 * configuration change, passing true the first time and false afterwards. A back press goes to the
 * view model's player controller first and closes the screen only if the player did not take it.
 * The optional detach listener is called after the fragment detaches, and the top and bottom
 * panels get system insets as margins when edge-to-edge is on.
 */
package ru.renritec.rutubepromo.main.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.f0_2
import ru.renritec.core.ui.BackPressHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.rutubepromo.databinding.FragmentPromoBinding
import ru.renritec.app.R
import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.uikit.utils.EdgeToEdgeUtils
import ru.renritec.uikit.utils.InsetSide

internal class PromoFragment :
    Fragment(R.layout.fragment_promo),
    BackPressHandler,
    PriorityProvider {
    /**
     * The value is a fixed HIGH on every read.
     */
    override val priority: Priority
        get() = Priority.HIGH

    private val binding: FragmentPromoBinding by f0_2.T(this, FragmentPromoBinding::bind)

    private val viewModel: PromoScreenViewModel by viewModel()

    /**
     * Any owner can set this. It is called once per onDetach, after super, and when it is null
     * nothing is called.
     */
    var detachListener: (() -> Unit)? = null

    override fun onBackPressed(): Boolean {
        val playerController = viewModel.playerController
        // The player handles the back press first; the screen is closed only if it did not.
        if (playerController == null || !playerController.handleBack()) {
            viewModel.close()
        }
        // Returns true in both branches, so the back press never passes on to other handlers.
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The load runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            viewModel.loadPromo(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        detachListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            viewModel.loadPromo(true)
        }
        // Without edge-to-edge the panels keep their layout margins untouched.
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyInsetsAsMargin(binding.topPanel, InsetSide.TOP)
            EdgeToEdgeUtils.applyInsetsAsMargin(binding.bottomPanel, InsetSide.BOTTOM)
        }
    }

    companion object
}
