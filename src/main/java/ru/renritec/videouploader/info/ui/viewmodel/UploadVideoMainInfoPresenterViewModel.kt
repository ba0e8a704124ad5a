// The upload-info fragment's own view model, written from UploadVideoMainInfoFragment: created per fragment with the video id of its arguments.
package ru.renritec.videouploader.info.ui.viewmodel

import androidx.lifecycle.ViewModel

/** Keeps the id of the video the fragment shows ("" for a new upload), for the start destination. */
internal class UploadVideoMainInfoPresenterViewModel(
    val videoId: String,
) : ViewModel()
