/*
 * Modifier helpers that apply a block only on a condition or a non-null value, plus a draw call
 * that logs failures instead of throwing.
 */
package ru.renritec.uikit.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * Применяет [modifier] только при выполнении [condition]
 */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        modifier()
    } else {
        this
    }
}

/**
 * Применяет [modifier] только если [value] не null
 */
inline fun <T> Modifier.ifNotNull(
    value: T?,
    crossinline modifier: ModifierCallable<T>.() -> Modifier,
): Modifier {
    return if (value != null) {
        // The block gets the original modifier as localModifier and the value already checked for
        // null.
        modifier(ModifierCallable(this, value))
    } else {
        this
    }
}

/**
 * Метод [drawContent] с отловом ошибок
 */
internal fun ContentDrawScope.drawContentSafety() {
    try {
        drawContent()
    } catch (t: Throwable) {
        // Any Throwable from drawing is wrapped and logged, and is not rethrown.
        ExceptionLogger.recordException(DrawContentException(t, t.message))
    }
}
