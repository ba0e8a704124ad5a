// The screen that edits the info of an uploaded video (written from its caller, the root activity's openUploadVideoEdit).
package videoedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoDestinationConstants
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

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
        val model = requireArguments().getSerializable(ARG_MODEL) as UploadingVideoStatusModel
        // The form's view model comes from the upload info module, which the root presenter's upload API loads; made
        // here for the uploaded video's model, the form (which passes none) finds it in this parent's store.
        (activity as? CoreRootActivity)?.presenter?.uploadVideoInfoApi
        getViewModel<UploadVideoMainInfoViewModel> { parametersOf(UploadVideoMainEditMode.EDIT, null, model, model.videoId) }
        if (savedInstanceState == null) {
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
