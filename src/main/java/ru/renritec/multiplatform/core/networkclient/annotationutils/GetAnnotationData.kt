/*
 * Defines a Ktor attribute key that holds a list of annotation objects, and a reader that returns
 * null when the attribute is absent.
 */
package ru.renritec.multiplatform.core.networkclient.annotationutils

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

val AnnotationsAttributeKey = run {
    val kClass = List::class
    // If building the reified list type throws, the key falls back to a TypeInfo that carries only
    // the List class.
    val type = try {
        typeOf<List<@JvmSuppressWildcards Any>>()
    } catch (_: Throwable) {
        null
    }
    AttributeKey<List<Any>>(
        name = "FunctionAnnotationsDataKey",
        type = TypeInfo(kClass, type)
    )
}

fun Attributes.getAnnotations(): List<Any>? = getOrNull(AnnotationsAttributeKey)
