/*
 * Displays a scrollable agreement text with a progress indicator on a TV screen, both driven by
 * view model flows. onViewCreated installs back handling and starts collecting the loader and text
 * flows, and onResume moves focus to the text view so remote keys scroll it.
 */
package ru.renritec.app.ui.fragment.useragreement

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentUserAgreementBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks

class UserAgreementFragment : TvBaseFragment(R.layout.fragment_user_agreement) {

    private val viewModel: UserAgreementViewModel by viewModels()

    /**
     * The binding is created from requireView(), so it can only be read while the fragment's view
     * exists.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentUserAgreementBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onResume() {
        super.onResume()
        binding.userAgreement.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackPressed()

        // This lets the TextView scroll its own content in response to D-pad key events once it
        // has focus.
        binding.userAgreement.movementMethod = ScrollingMovementMethod()

        with(viewModel) {
            // Each flow is collected only while the lifecycle is at least STARTED, and the job is
            // cancelled when the view lifecycle scope ends.
            loaderVisibility
                .flowWithLifecycle(lifecycle)
                .onEach { binding.progress.isVisible = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            userAgreement
                .flowWithLifecycle(lifecycle)
                .onEach { binding.userAgreement.text = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    router()?.closeUserAgreement()
                }
            }
        )
    }

}
