package ru.renritec.rutubecore.ui.fragment.references

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ru.renritec.rutubecore.databinding.FragmentReferencesBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import references.ReferencesAdapter
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.rutubecore.R
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.applyWindowInset
import ru.renritec.uikit.utils.applyWindowInsets
import ru.renritec.uikit.utils.isEdgeToEdgeEnabled

/**
 * Экран со ссылками.
 */
class ReferencesFragment : Fragment(R.layout.fragment_references) {

    private val viewModel: ReferencesViewModel by viewModel()
    private val binding by viewBinding(FragmentReferencesBinding::bind)
    private val adapter = ReferencesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Insets are applied only in edge-to-edge mode; with clipToPadding off, rows scroll
            // through the bottom inset padding instead of being cut at it.
            if (isEdgeToEdgeEnabled()) {
                frToolbar.applyWindowInset(InsetSide.TOP)
                frOptionsRecycler.clipToPadding = false
                frOptionsRecycler.applyWindowInsets(InsetSide.BOTTOM, InsetSide.LEFT, InsetSide.RIGHT)
            }
            // Items are collected only while STARTED and stop with the view's scope, so each new
            // view collects afresh.
            viewModel.viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { items ->
                    adapter.setData(items, false)
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            errorView.setOnClickListener { viewModel.onActionClick() }
            frOptionsRecycler.adapter = adapter
        }
    }
}
