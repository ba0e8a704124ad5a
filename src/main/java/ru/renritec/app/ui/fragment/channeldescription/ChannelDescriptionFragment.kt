/*
 * Shows a channel's description text, read from the fragment arguments, in a full-screen page.
 * When Back is pressed, it sends a ChannelDescriptionScreenResult carrying the request tag through
 * ScreenResultDispatcher, then asks the Router to close the page. The sending has to come before
 * the closing. createInstance puts the description and tag into the arguments that both steps
 * read.
 */
package ru.renritec.app.ui.fragment.channeldescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentChannelDescriptionBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import androidx.activity.addCallback
import org.koin.android.ext.android.inject
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.core.delegate.viewbinding.viewBinding

/**
 * Фрагмент с описанием канала
 */
class ChannelDescriptionFragment : TvBaseFragment(R.layout.fragment_channel_description) {
    /**
     * Binds to the view returned by onCreateView, so it may only be read once that view exists,
     * from onViewCreated on.
     */
    private val binding: FragmentChannelDescriptionBinding by viewBinding(FragmentChannelDescriptionBinding::bind)
    /**
     * Resolved from Koin on first access, under a synchronized lazy lock.
     */
    private val primaryDependency: Router by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val secondaryDependency: ScreenResultDispatcher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same layout given to the superclass constructor; the view is not attached
        // to the container here.
        return inflater.inflate(R.layout.fragment_channel_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back hands the request tag on as the screen's result, then closes the full-screen page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The tag is null when createInstance was called without one.
            secondaryDependency.dispatchResult(
                ChannelDescriptionScreenResult(true, requireArguments().getString(KEY_REQUEST_TAG))
            )
            primaryDependency.closeFullScreenFragment()
        }

        // requireArguments throws if the fragment was built without arguments.
        binding.channelDescription.text = requireArguments().getString(KEY_DESCRIPTION)
    }

    companion object {
        /**
         * Argument keys shared by createInstance and the reads in onViewCreated.
         */
        private const val KEY_DESCRIPTION = "CHANNEL_DESCRIPTION"
        private const val KEY_REQUEST_TAG = "REQUEST_TAG"

        /** The screen shows the description only. */
        fun createInstance(channelName: String, channelDescription: String, requestTag: String? = null) =
            ChannelDescriptionFragment().apply { arguments = bundleOf(
                KEY_DESCRIPTION to channelDescription,
                KEY_REQUEST_TAG to requestTag,
            ) }
    }
}
