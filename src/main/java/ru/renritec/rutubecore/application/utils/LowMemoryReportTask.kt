package ru.renritec.rutubecore.application.utils

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.LowMemoryReporter

/** Reports one low-memory trim. */
@Suppress("FunctionName")
fun LowMemoryReportTask(
    reporter: LowMemoryReporter,
    level: Int,
    isTv: Boolean,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { reporter.reportMemoryState(level, isTv) }
