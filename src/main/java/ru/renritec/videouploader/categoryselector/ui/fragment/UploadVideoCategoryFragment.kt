/*
 * Shows the category selector as a Compose screen inside a fragment. getInstance stores the
 * CategorySelectorArgs in the arguments bundle under ARGS, and onCreateView reads them back when
 * the content is composed, passing them with a Koin-resolved dependency to
 * UploadVideoCategoryScreen.
 */
package ru.renritec.videouploader.categoryselector.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel

class UploadVideoCategoryFragment: Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a view
            // recreated while the fragment lives on gets a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Throws if the fragment has no arguments or ARGS is missing, so it must be
                // created through getInstance.
                UploadVideoCategoryScreen(requireArguments().getSerializable(ARGS) as CategorySelectorArgs, get())
            }
        }
    }

    private val viewModel: UploadVideoCategoryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<UploadVideoCategoryViewModel>(ownerProducer = { this.requireParentFragment() }) {
            parametersOf(
                arguments?.getString(UploadVideoCategoryDestinationConstants.KEY_VIDEO_ID) ?: ""
            )
        }
    }

    companion object {
        private const val ARGS = "category_selector_args"

        /** Written from its caller (CategorySelectorApi): the selector over [args]. */
        fun getInstance(args: CategorySelectorArgs) = UploadVideoCategoryFragment().apply { arguments = bundleOf(ARGS to args) }
    }
}
