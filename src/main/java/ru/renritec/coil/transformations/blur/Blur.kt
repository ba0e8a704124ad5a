/*
 * Builder shortcut that adds a BlurTransformation through appendTransformations and returns the
 * builder for chaining. Java callers see the file's functions under the class
 * BlurTransformationKt.
 */
@file:JvmName("BlurTransformationKt")

package ru.renritec.coil.transformations.blur

import android.content.Context
import coil3.request.ImageRequest
import ru.renritec.coil.extensions.appendTransformations

public fun ImageRequest.Builder.blur(context: Context, radius: Int, sampling: Int): ImageRequest.Builder {
    return appendTransformations(BlurTransformation(context, radius, sampling))
}
