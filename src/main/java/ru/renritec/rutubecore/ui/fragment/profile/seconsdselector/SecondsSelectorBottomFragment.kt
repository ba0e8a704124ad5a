/*
 * Bottom sheet that lists second values from a Params payload, marks the preselected one, and
 * returns the tapped value as a fragment result before closing. The dialog opens fully expanded
 * with no collapsed state. The adapter lives as long as the fragment, while the recycler is
 * detached from it when the view is destroyed.
 */
package ru.renritec.rutubecore.ui.fragment.profile.seconsdselector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.renritec.rutubecore.databinding.FragmentSecondsChoiceBinding
import java.io.Serializable
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.seconds.SecondsAdapter

class SecondsSelectorBottomFragment : BottomSheetDialogFragment() {

    data class Params(
        val selected: Int,
        val variants: List<Int>
    ) : Serializable

    companion object {
        const val REQUEST_KEY = "REWIND_REQUEST_KEY"
        const val REQUEST_BUNDLE_KEY = "REWIND_BUNDLE_KEY"
    }

    private val binding by viewBinding(FragmentSecondsChoiceBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_seconds_choice, container, false)

    /**
     * The result goes to parentFragmentManager, so the listener must be registered there under
     * REQUEST_KEY; the bundle holds the seconds under REQUEST_BUNDLE_KEY, and the callback's
     * second argument is ignored.
     */
    private val secondsAdapter = SecondsAdapter { seconds, _ ->
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(REQUEST_BUNDLE_KEY to seconds)
        )
        dismiss()
    }

    override fun onDestroyView() {
        binding.fscRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must hold a Params under "PAYLOAD", or the non-null cast throws. If selected
        // is not among variants, indexOf gives -1, e.g. selected 15 in [5, 10, 30].
        val params = arguments?.getSerializable("PAYLOAD") as Params
        secondsAdapter.setData(params.variants)
        secondsAdapter.setSelectedPosition(params.variants.indexOf(params.selected))
        binding.fscRecycler.adapter = secondsAdapter
    }
}
