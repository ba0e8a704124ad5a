package ru.renritec.app.ui.fragment.exit

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentExitBinding

class ExitFragment : Fragment(R.layout.fragment_exit) {
    val binding: FragmentExitBinding get() = FragmentExitBinding.bind(requireView())

    val viewModel: ExitViewModel by viewModel()

    override fun onResume() {
        super.onResume()

        // After the superclass call, focus always returns to stayBtn, so the D-pad starts
        // from it every time.
        binding.stayBtn.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model receives the fragment's lifecycle events, not the view's, for as long as
        // the fragment exists.
        lifecycle.addObserver(viewModel)

        binding.feedView.setClickListener { item, payload, _ -> viewModel.onFeedItemClicked(item, payload) }

        binding.stayBtn.setOnClickListener { viewModel.onStayButtonClicked() }

        binding.exitBtn.setOnClickListener {
            viewModel.onLeaveButtonClicked()
            activity?.finish()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }

        // отображаем ленту, пока экран не ниже STARTED
        val itemsFlow = viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        // Every list the StateFlow holds while at least STARTED goes to feedView.updateItems.
        // Collection stops below STARTED and, on return, the StateFlow replays its current list.
        // Runs in the fragment's lifecycleScope and ends with it.
        itemsFlow.onEach { binding.feedView.updateItems(it) }.launchIn(lifecycleScope)
    }
}
