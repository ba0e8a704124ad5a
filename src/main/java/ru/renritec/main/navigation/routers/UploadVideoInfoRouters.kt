// The upload-info screen's two routers, written from UploadVideoMainInfoViewModel (its module injects both by type).
package ru.renritec.main.navigation.routers

/** Leads on from the upload-info screen once the video's info is done. */
interface UploadVideoNextRouter {
    fun toNextScreen()
}

/** Leaves the upload-info screen. */
interface UploadVideoBackRouter {
    fun back()
}
