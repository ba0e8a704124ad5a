// Written from its caller (UploadVideoCategoryFragment), as the upload form's constants name the key.
package ru.renritec.videouploader.categoryselector.ui.fragment

object UploadVideoCategoryDestinationConstants {
    const val KEY_VIDEO_ID = "video_id"
}
