// The screen that edits the info of an uploaded video (written from its caller, the root activity's openUploadVideoEdit).
package videoedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import ru.renritec.app.R
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoDestinationConstants
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment

/**
 * Hosts the upload main info screen for the video of the model in its arguments. The info screen
 * takes its view model from its parent fragment, so this screen is that parent; the info screen
 * is added once and restored with the child fragments after that.
 */
class UploadVideoEditFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val model = requireArguments().getSerializable(ARG_MODEL) as UploadingVideoStatusModel
            val infoFragment = UploadVideoMainInfoFragment().apply {
                arguments = bundleOf(UploadVideoMainInfoDestinationConstants.KEY_VIDEO_ID to model.videoId)
            }
            childFragmentManager.beginTransaction()
                .add(R.id.container, infoFragment)
                .commit()
        }
    }

    companion object {
        private const val ARG_MODEL = "uploading_video_status_model"

        fun newInstance(uploadingVideoStatusModel: UploadingVideoStatusModel): UploadVideoEditFragment =
            UploadVideoEditFragment().apply {
                arguments = bundleOf(ARG_MODEL to uploadingVideoStatusModel)
            }
    }
}
