/*
 * Turns raw (name, value, annotations) triples into ParamData, keeping only parameters with at
 * least one annotation that is an instance of the given class, in their original order.
 */
package ru.renritec.multiplatform.core.networkclient.annotationutils

import kotlin.reflect.KClass

class ParamsAnnotationsData(
    private val rawData: List<Triple<String, Any, List<Any>>>,
) {

    fun getAnnotatedParams(clazz: KClass<*>): List<ParamData> {
        return rawData
            .filter { it.third.any(clazz::isInstance) }
            .map {
                ParamData(
                    name = it.first,
                    value = it.second,
                    annotations = it.third,
                )
            }
    }
}
