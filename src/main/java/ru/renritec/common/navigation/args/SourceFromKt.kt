/*
 * Turns a null SourceFrom into a new SourceFrom.Unknown and leaves a non-null value as it is.
 */
@file:JvmName("SourceFromKt")

package ru.renritec.common.navigation.args

import ru.renritec.rutubecore.manager.analytics.SourceFrom

fun SourceFrom?.orSourceUnknown(): SourceFrom = this ?: SourceFrom.Unknown()
