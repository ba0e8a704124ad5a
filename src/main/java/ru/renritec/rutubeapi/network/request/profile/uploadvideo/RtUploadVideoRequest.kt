/*
 * Builds a POST request that uploads a file to upload/<sid>. The URL is always resolved against
 * the endpoint given to the constructor, not the one passed to getUrl. The body streams the file
 * as application/octet-stream and reports percent progress to the supplied listener.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import java.io.File

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtUploadVideoRequest(
        val file: File,
        val sid: String,
        private val uRenritecEndpoint: Endpoint,
        private val progressListener: ProgressListener
) : BaseJsonRequest<RtUploadVideoResponse>() {

    companion object {
        private const val OCTET_MEDIA_TYPE_STRING = "application/octet-stream"
    }

    // Uploads always go to the upload endpoint, whatever endpoint is passed in
    override fun getUrl(endpoint: Endpoint) = super.getUrl(uRenritecEndpoint)

    override fun getPath() = "upload/$sid"

    override fun requestMethod() = METHOD.POST

    /**
     * Each call builds a new body object around the same file and listener.
     */
    override fun getBody(): RtUploadVideoRequestBody {
        return RtUploadVideoRequestBody(file, OCTET_MEDIA_TYPE_STRING, progressListener)
    }
}
