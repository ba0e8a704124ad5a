package ru.renritec.rutubeapi.network.request.profile.uploadvideo

/** Told how much of a file has been sent, in percent. */
fun interface ProgressListener {
    fun transferred(percent: Int)
}
