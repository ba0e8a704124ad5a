package ru.renritec.app.ui.fragment.channeldescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentChannelDescriptionBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import unnamed.BackPressCallback
import unnamed.ChannelDescriptionInjector
import ru.renritec.core.delegate.viewbinding.viewBinding

/**
 * Фрагмент с описанием канала
 */
class ChannelDescriptionFragment : TvBaseFragment(R.layout.fragment_channel_description) {
    private val binding: FragmentChannelDescriptionBinding by viewBinding(FragmentChannelDescriptionBinding::bind)
    private val primaryDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChannelDescriptionInjector(this, 0))
    private val secondaryDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChannelDescriptionInjector(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same layout given to the superclass constructor; attachToRoot is false, so
        // the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_channel_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 0))

        // The text is whatever is stored under KEY_DESCRIPTION, so the sender must use the same
        // key string.
        binding.channelDescription.text = requireArguments().getString(KEY_DESCRIPTION)
    }

    companion object {
        private const val KEY_DESCRIPTION = "CHANNEL_DESCRIPTION"

        /** The screen shows the description only. */
        fun createInstance(channelName: String, channelDescription: String, requestTag: String? = null) =
            ChannelDescriptionFragment().apply { arguments = bundleOf(KEY_DESCRIPTION to channelDescription) }
    }
}
