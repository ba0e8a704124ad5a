/*
 * Turns a null SourceFrom into a new SourceFrom.Unknown instance, so callers always get a non-null
 * source.
 */
@file:JvmName("SourceFromKt")

package ru.renritec.rutubecore.manager.analytics

fun SourceFrom?.orSourceUnknown(): SourceFrom {
    return this ?: SourceFrom.Unknown()
}
