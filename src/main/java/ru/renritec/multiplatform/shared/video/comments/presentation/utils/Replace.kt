/*
 * Maps to a new list, replacing each element that equals oldValue (==) with newValue.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation.utils

internal fun <E> Iterable<E>.replace(oldValue: E, newValue: E): List<E> {
    return map { item ->
        if (item == oldValue) newValue else item
    }
}
