package ru.renritec.common.traffic.monitor.core.utils

/** The request path without its query string, so one endpoint counts as one url. */
fun String?.clearUrl(): String? = this?.substringBefore('?')
