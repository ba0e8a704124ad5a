/*
 * Reports whether a request carries the AwaitConnection annotation by scanning the annotations
 * stored in its attributes; a missing annotation list yields false.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.annotations

import io.ktor.client.request.HttpRequestBuilder
import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations

internal fun HttpRequestBuilder.hasAwaitConnectionAnnotation(): Boolean {
    val annotations = attributes.getAnnotations()
    return annotations?.any { it is AwaitConnection } ?: false
}
