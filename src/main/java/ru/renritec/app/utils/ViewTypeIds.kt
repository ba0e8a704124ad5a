package ru.renritec.app.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * The process-wide counter adapters draw their own view types from (the feed footer's rows), so a
 * type taken from it differs from every other type taken from it.
 */
object ViewTypeIds {
    val nextId = AtomicInteger()
}
