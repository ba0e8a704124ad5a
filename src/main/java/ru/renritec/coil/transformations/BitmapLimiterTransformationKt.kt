@file:JvmName("BitmapLimiterTransformationKt")

package ru.renritec.coil.transformations

import coil3.request.ImageRequest
import ru.renritec.coil.extensions.appendTransformations

/**
 * Добавляет к запросу ограничение размеров картинки
 */
fun ImageRequest.Builder.limitBitmap(): ImageRequest.Builder = appendTransformations(BitmapLimiterTransformation())
