/*
 * Bundles a parameter's name, value and annotations; getAnnotation returns the first annotation of
 * type T, or null.
 */
package ru.renritec.multiplatform.core.networkclient.annotationutils

class ParamData(
    val name: String,
    val value: Any,
    val annotations: List<Any>,
) {

    inline fun <reified T> getAnnotation(): T? {
        return annotations.firstOrNull { it is T } as? T
    }
}
