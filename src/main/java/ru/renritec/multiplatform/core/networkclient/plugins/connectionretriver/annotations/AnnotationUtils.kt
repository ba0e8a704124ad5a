/*
 * Returns the first AwaitConnection among the annotations stored in the request attributes. The
 * result is null when there are no annotations or none of that type.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations

import io.ktor.client.request.HttpRequestBuilder
import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations

internal fun HttpRequestBuilder.getAwaitConnectionAnnotation(): AwaitConnection? {
    return attributes.getAnnotations()?.filterIsInstance<AwaitConnection>()?.firstOrNull()
}

internal fun HttpRequestBuilder.hasAwaitConnectionAnnotation(): Boolean {
    return getAwaitConnectionAnnotation() != null
}
