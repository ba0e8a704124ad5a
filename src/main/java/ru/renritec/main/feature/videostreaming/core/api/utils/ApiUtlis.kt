/*
 * Turns raw bytes into a multipart form body holding one part named "file", labelled as a JPEG
 * image.
 */
package ru.renritec.main.feature.videostreaming.core.api.utils

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

fun ByteArray.createMultipartWithImage(): MultiPartFormDataContent = MultiPartFormDataContent(
    formData {
        append(
            "file", this@createMultipartWithImage, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                // The same file name is sent whatever the bytes contain.
                append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
            }
        )
    }
)
