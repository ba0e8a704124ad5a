/*
 * Wraps raw image bytes as a one-part multipart form that fits the body of setStreamThumbnail.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.utils

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

fun ByteArray.createMultipartWithImage(): MultiPartFormDataContent {
    return MultiPartFormDataContent(
        formData {
            // The bytes go into a single form part named "file".
            append(
                "file",
                this@createMultipartWithImage,
                Headers.build {
                    append(HttpHeaders.ContentType, "image/jpeg")
                    // The part is always labelled image/jpeg with the filename image.jpeg,
                    // whatever format the bytes actually hold.
                    append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
                },
            )
        },
    )
}
