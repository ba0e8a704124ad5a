/*
 * Returns true only when every argument is non-null, and also returns true for no arguments.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation.utils

fun allNotNull(vararg values: Any?): Boolean = values.all { it != null }
