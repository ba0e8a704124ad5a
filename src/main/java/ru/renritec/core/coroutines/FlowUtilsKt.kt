/*
 * Adds a flow operator that skips the first emitted value.
 */
@file:JvmName("FlowUtilsKt")

package ru.renritec.core.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

fun <T> Flow<T>.dropFirst(): Flow<T> = drop(1)
