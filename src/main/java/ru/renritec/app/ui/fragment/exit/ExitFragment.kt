package ru.renritec.app.ui.fragment.exit

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import ru.renritec.app.R
import ru.renritec.app.ui.view.feed.FeedGridView
import unnamed.ActionFlow
import unnamed.BackPressCallback
import unnamed.BindingFactory
import unnamed.ExitButtonListener
import unnamed.ExitViewModel
import unnamed.FeedItemClickListener
import unnamed.FragmentExitBinding
import unnamed.MethodReferenceAction
import unnamed.ViewModelInitializer
import unnamed.ViewModelOwnerProducer
import unnamed.viewBinding

class ExitFragment : Fragment(R.layout.fragment_exit) {
    val binding: FragmentExitBinding by viewBinding(this, BindingFactory(22))

    val viewModel: ExitViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ViewModelOwnerProducer(this, 21), 9)
    )

    override fun H() {
        super.H()

        // After the superclass call, focus always returns to primaryButton, so the D-pad starts
        // from it every time.
        binding.primaryButton.requestFocus()
    }

    override fun L(view: View) {
        // The view model receives the fragment's lifecycle events, not the view's, for as long as
        // the fragment exists.
        lifecycle.addObserver(viewModel)

        binding.feedGrid.setClickListener(FeedItemClickListener(this, 6))

        binding.primaryButton.setOnClickListener(ExitButtonListener(this, 1))

        binding.secondaryButton.setOnClickListener(ExitButtonListener(this, 0))

        O().onBackPressedDispatcher.a(r(), BackPressCallback(this, 1))

        // отображаем ленту, пока экран не ниже STARTED
        val itemsFlow = viewModel.items.asStateFlow()
            .flowWithLifecycle(r().lifecycle, Lifecycle.State.STARTED)
        // Every list the StateFlow holds while at least STARTED goes to feedGrid.submitList.
        // Collection stops below STARTED and, on return, the StateFlow replays its current list.
        val submitAction = MethodReferenceAction(
            2,
            binding.feedGrid,
            FeedGridView::class.java,
            "submitList",
            "submitList(Ljava/util/List;)V",
            4,
            0
        )
        // Runs in the fragment's lifecycleScope and ends with it.
        ActionFlow(itemsFlow, submitAction, 2).launchIn(lifecycleScope)
    }
}
