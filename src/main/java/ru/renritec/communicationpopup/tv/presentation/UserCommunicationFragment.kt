/*
 * Hosts a Compose popup for one user communication passed in the fragment arguments. On attach it
 * reads the communication from the arguments and hands it to the view model. The view then renders
 * UserCommunicationScreen bound to that same view model. A back-press callback tied to the view
 * lifecycle sends back presses to the view model with stat sending on, in place of the default
 * back behaviour.
 */
package ru.renritec.communicationpopup.tv.presentation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import androidx.core.os.BundleCompat

internal class UserCommunicationFragment : Fragment() {

    private val viewModel: UserCommunicationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches from its window or is released
            // from a pooling container.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                UserCommunicationScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is registered with viewLifecycleOwner, the callback is removed when the view
        // is destroyed and added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed(shouldSendStat = true)
                }
            },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalArgumentException if the argument is missing or is not a
        // UserCommunication. Below API 33 the untyped lookup is cast with as?, and from 33 the
        // typed BundleCompat lookup is used.
        val communication = requireNotNull(
            if (Build.VERSION.SDK_INT < 33) {
                requireArguments().getParcelable<Parcelable>(MODEL_KEY) as? UserCommunication
            } else {
                BundleCompat.getParcelable(requireArguments(), MODEL_KEY, UserCommunication::class.java)
            }
        )
        // The popup is set up and marked shown once per attach.
        viewModel.init(communication)
    }

    companion object {
        private const val MODEL_KEY = "UserCommunicationPopupModelArgs"
    }
}
