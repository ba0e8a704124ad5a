/*
 * Shows ReportSuccessScreen in a ComposeView. Both a back press and the screen's
 * onOpenReportScreen callback pop the parent fragment manager's back stack, returning to the
 * previous entry. The fragment keeps a nullable reference to the host activity, which is set on
 * attach when the host is a MainActivity and cleared when the view is destroyed.
 */
package ru.renritec.feedbackform.tv.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import ru.renritec.app.MainActivity
import ru.renritec.feedbackform.tv.presentation.view.ReportSuccessScreen

class ReportSuccessFragment : Fragment() {

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        parentFragmentManager.popBackStack()
                    }
                }
            )
            setContent {
                ReportSuccessScreen(
                    onOpenReportScreen = {
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null for any other host. It is set only here, so a view recreated without a new
        // attach sees null.
        mainActivity = activity as? MainActivity
    }
}
