/*
 * Bottom sheet listing upload choices; tapping one sends the chosen id as a fragment result
 * through the activity's fragment manager and closes the sheet. onViewCreated hides the progress
 * view, attaches the adapter, sets the title and submits a single video choice.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.bottomDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.BottomSheetDialogBinding
import ru.renritec.rutubecore.ui.fragment.dialogs.MvpBottomSheetDialogFragment

public class CreateTabBottomSheetDialogFragment : MvpBottomSheetDialogFragment() {

    /**
     * Binds lazily to requireView, so it must only be read after onCreateView has returned a view.
     */
    private val binding: BottomSheetDialogBinding by viewBindingFragment { BottomSheetDialogBinding.bind(it.requireView()) }

    private val categoriesAdapter: CreateTabBottomAdapter by lazy { CreateTabBottomAdapter { setChoice(it) } }

    private fun setChoice(id: Int) {
        // Receivers must listen on the activity's fragment manager with this request key; if the
        // fragment has no activity, no result is sent but the sheet still dismisses.
        activity?.supportFragmentManager?.setFragmentResult(
            "CREATION_TAB_REQUEST",
            bundleOf("CREATION_TAB_REQUEST_SELECTED_KEY" to id)
        )
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clear the background of the container hosting the sheet
        (view.parent as? View)?.background = null

        binding.bsdProgress.visibility = View.GONE

        binding.bsdRecycler.adapter = categoriesAdapter
        binding.bsdTitle.setText(R.string.choose_upload_material_title)

        // The id is the ordinal of CreateChoiceItemId.VIDEO, so a receiver compares the result
        // against that ordinal.
        val list = listOf(
            CreateChoiceItem(
                CreateChoiceItemId.VIDEO.ordinal,
                R.drawable.ic_upload,
                R.string.upload_video_option_title
            )
        )
        categoriesAdapter.submitList(list)
    }
}
