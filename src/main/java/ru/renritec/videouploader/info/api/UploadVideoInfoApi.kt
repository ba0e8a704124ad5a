/*
 * Supplies the fragment that opens the info screen for a newly picked gallery video; implementers
 * inherit a default body that delegates to the fragment's factory.
 */
package ru.renritec.videouploader.info.api

import androidx.fragment.app.Fragment
import java.io.Serializable
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo

/**
 * Интерфейс, который реализует фича upload-video-info.
 */
interface UploadVideoInfoApi {
    open fun getNewVideoFragment(
        video: VideoGalleryInfo,
        requestObject: Serializable
    ): Fragment {
        return UploadVideoMainInfoFragment.getVideoUploadFragmentForNew(
            video,
            requestObject
        )
    }
}
