package ru.renritec.main.feature.videouploader.api

import ru.renritec.rutubeapi.network.endpoint.Endpoint

/**
 * Where video files are uploaded.
 */
interface UploadVideoConfigProvider {
    val uploadEndpoint: Endpoint
}
