/*
 * Issues atomically incremented integer ids, starting from the negated, truncated clock.
 */
package ru.renritec.app.utils

import java.util.concurrent.atomic.AtomicInteger

private val LastId = AtomicInteger(-System.currentTimeMillis().toInt())

fun NewId() = LastId.incrementAndGet()
