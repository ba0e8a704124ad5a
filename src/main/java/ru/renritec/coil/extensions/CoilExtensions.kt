package ru.renritec.coil.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.Image
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import coil3.transform.RoundedCornersTransformation
import coil3.transform.Transformation

/**
 * Очищает области загрузки изображений, если запрос не может быть выполнен.
 *
 * Этот метод очищает изображения в ImageView или сбрасывает фон View
 * и устанавливает значения по умолчанию (null) для плейсхолдера, ошибки и fallback.
 *
 * @param view View, для которого устанавливаются параметры
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.clearIfInvalid(view: View): ImageRequest.Builder {
    // The view is cleared right away, while the request is still being built, not when it runs.
    if (view is ImageView) {
        view.setImageDrawable(null)
    } else {
        view.background = null
    }
    // The Image? casts pick a single overload, since a bare null would match the Drawable and
    // Image versions alike.
    return placeholder(null as Image?)
        .error(null as Image?)
        .fallback(null as Image?)
}

/**
 * Устанавливает общий плейсхолдер и изображение загрузки ошибки.
 *
 * @param drawable Drawable, который будет использоваться как плейсхолдер и ошибка
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.commonPlaceholder(drawable: Drawable?): ImageRequest.Builder {
    // The same drawable shows during loading and on failure.
    return placeholder(drawable).error(drawable)
}

/**
 * Устанавливает общий плейсхолдер и изображение загрузки ошибки.
 *
 * @param drawableResId Resource id drawable, который будет использоваться как плейсхолдер и ошибка
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.commonPlaceholder(@DrawableRes drawableResId: Int): ImageRequest.Builder {
    return placeholder(drawableResId).error(drawableResId)
}

/**
 * Добавляет список преобразований к [ImageRequest.Builder].
 * Если уже есть преобразования, то добавляет новые к существующим.
 *
 * @param transformations Список преобразований для добавления
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.appendTransformations(vararg transformations: Transformation): ImageRequest.Builder {
    // The extras key for transformations is not known here, so it is found by its value: the first
    // list that holds a Transformation.
    val transformationsKey = extras.build().asMap().entries
        .firstOrNull { (_, value) ->
            value is List<*> && value.any { it is Transformation }
        }?.key
    val existingTransformations = transformationsKey?.let { extras.build().get(it) } as? List<Transformation>
    // The combined list replaces the stored one, and the new transformations run after the
    // existing ones. For example, roundedCorners(8f).circleCrop() gives the list [RoundedCorners,
    // CircleCrop].
    return transformations(
        (existingTransformations.orEmpty() + transformations),
    )
}

/**
 * Применяем [CircleCropTransformation] в добавок к уже существующим трансформациям.
 *
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.circleCrop(): ImageRequest.Builder {
    // Repeated calls stack; they do not replace each other.
    return appendTransformations(CircleCropTransformation())
}

/**
 * Применяем скругленные углы в добавок к уже существующим трансформациям.
 *
 * @param radius Радиус скругления углов
 * @return [ImageRequest.Builder] для возможности цепочки вызовов
 */
public fun ImageRequest.Builder.roundedCorners(radius: Float): ImageRequest.Builder {
    return appendTransformations(RoundedCornersTransformation(radius))
}
