/*
 * Internal value holder wrapping a list of Ktor content types.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory

import io.ktor.http.ContentType

internal data class ContentTypesData(val items: List<ContentType>)
