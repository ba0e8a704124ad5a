/*
 * Hosts the video main info screen, rendering StartDestinationScreen with two Koin view models
 * built from the fragment arguments. The main view model is stored in the parent fragment when
 * there is one, so it outlives this screen while the parent lives, while the presenter is scoped
 * to this fragment. Both are created on first use in the composition. The presence of a picked
 * video in the arguments selects NEW mode, otherwise EDIT.
 */
package ru.renritec.videouploader.info.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoPresenterViewModel
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

/**
 * Экран основной информации о видео:
 * название, описание, обложка
 */
class UploadVideoMainInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                StartDestinationScreen(viewModel, presenter)
            }
        }
    }

    private val viewModel: UploadVideoMainInfoViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Pushed alone (a new upload from the root), the screen owns it.
        getViewModel<UploadVideoMainInfoViewModel>(ownerProducer = { parentFragment ?: this }) {
            // Example: a fragment from getVideoUploadFragmentForNew has KEY_VIDEO set, so video is
            // non-null, the mode is NEW and the fourth parameter is its request object; without
            // KEY_VIDEO the mode is EDIT, and without KEY_REQUEST the video id string is passed
            // instead.
            val video = arguments?.getSerializable(UploadVideoMainInfoDestinationConstants.KEY_VIDEO) as VideoGalleryInfo?
            // The module's order: edit mode, picked video, uploaded video's model, request object.
            parametersOf(
                if (video != null) UploadVideoMainEditMode.NEW else UploadVideoMainEditMode.EDIT, video, null,
                arguments?.getSerializable(UploadVideoMainInfoDestinationConstants.KEY_REQUEST)
                    ?: arguments?.getString(UploadVideoMainInfoDestinationConstants.KEY_VIDEO_ID) ?: ""
            )
        }
    }

    private val presenter: UploadVideoMainInfoPresenterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Only the video id is passed; a fragment from getVideoUploadFragmentForNew has no
        // KEY_VIDEO_ID, so the fallback is used.
        getViewModel<UploadVideoMainInfoPresenterViewModel>(ownerProducer = { this }) {
            parametersOf(
                arguments?.getString(UploadVideoMainInfoDestinationConstants.KEY_VIDEO_ID) ?: ""
            )
        }
    }

    companion object {
        /** A screen for a new video: the picked video and the caller's request object go into its arguments. */
        fun getVideoUploadFragmentForNew(video: VideoGalleryInfo, requestObject: Serializable): UploadVideoMainInfoFragment =
            UploadVideoMainInfoFragment().apply {
                arguments = bundleOf(
                    UploadVideoMainInfoDestinationConstants.KEY_VIDEO to video,
                    UploadVideoMainInfoDestinationConstants.KEY_REQUEST to requestObject,
                )
            }
    }
}
