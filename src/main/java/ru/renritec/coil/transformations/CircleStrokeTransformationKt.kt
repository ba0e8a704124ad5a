@file:JvmName("CircleStrokeTransformationKt")

package ru.renritec.coil.transformations

import coil3.request.ImageRequest
import ru.renritec.coil.extensions.appendTransformations

/**
 * Наносит сверху на картинку кружок
 * @param color цвет, которым будет нарисован
 * @param strokeWidth ширина кисти
 */
fun ImageRequest.Builder.circleStroke(color: Int, strokeWidth: Float): ImageRequest.Builder =
    appendTransformations(CircleStrokeTransformation(color, strokeWidth))
