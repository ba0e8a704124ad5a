/*
 * Inline value class that holds an array as given, without copying its elements.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.collections

@JvmInline
internal value class ImmutableArray<T>(
    val values: Array<T>,
)
