/*
 * Keeps only private companion state: a class-name tag built on first use and a request code that
 * starts at 345.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.ui

class VideoPicker {
    companion object {
        private val TAG: String by lazy {
            VideoPicker::class.java.simpleName
        }

        //default to 345
        private const val DEFAULT_REQUEST_CODE = 345

        private var mPickerVideoRequestCode =
            DEFAULT_REQUEST_CODE
    }
}
